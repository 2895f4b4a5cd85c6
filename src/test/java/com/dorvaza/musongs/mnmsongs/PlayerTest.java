/*
 * Drives PlayerService through Robolectric's ShadowMediaPlayer with songs from the local server's
 * first all_songs page. Commands go in as started-service intents that Host.settle delivers. Tests
 * read back the shadow player's data source and playing flag, PlaylistDb's recent and downloaded
 * lists, and the files under the external cache's temp folder.
 */
package com.dorvaza.musongs.mnmsongs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.HttpRequests;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.EqualizerEvent;
import app.model.SongItem;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private List<SongItem> songs;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Static download queue; leftover entries would make download() wait on work from another
        // test.
        DownloadService.downloadQueue.clear();
        // The first page of all_songs is used; tests index it up to songs.get(4), so it must hold
        // at least five songs.
        songs = SongItem.listFromJson(new JSONObject(HttpRequests.post(PlayerState.SERVER_URL,
                new FormBody.Builder().add("method", "all_songs").add("page", "1").build())).getJSONArray("songs"));
    }

    /**
     * With a queue, the queue is replaced, marked changed and given the start index. The same
     * number also goes as "seekto", which ACTION_SEEKTO treats as milliseconds.
     */
    private void send(String action, List<SongItem> queue, int position) {
        if (queue != null) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(queue);
            PlayerState.queueChanged = true;
            PlayerState.currentPosition = position;
        }
        app.startService(new Intent(app, PlayerService.class).setAction(action).putExtra("seekto", position));
        Host.settle(100);
    }

    private String source() {
        // Compared as the string form of a DataSource, so expected paths go through
        // DataSource.toDataSource too.
        return shadowOf(PlayerService.player.mediaPlayer).getDataSource().toString();
    }

    private List<String> ids(List<SongItem> list) {
        List<String> ids = new ArrayList<>();
        for (SongItem song : list) ids.add(song.getId());
        return ids;
    }

    private void download(SongItem song) {
        new ApiClient(app).download(song);
        // Polls for up to 100 passes of at least 50 ms each (about five seconds), stopping once
        // the queue empties; the assert fails a download that never finished.
        for (int i = 0; i < 100 && !DownloadService.downloadQueue.isEmpty(); i++) Host.settle(50);
        assertTrue(DownloadService.downloadQueue.isEmpty());
    }

    private File temp(String name) {
        // Downloads are expected at <external cache>/temp/<id>.mp3.
        return new File(app.getExternalCacheDir(), "temp/" + name);
    }

    @Test
    public void playsChosenSongThenNextAtCompletionAndKeepsThemRecent() {
        send("action.ACTION_PLAY", songs, 1);
        assertEquals(DataSource.toDataSource(songs.get(1).getUrl()).toString(), source());
        assertTrue(PlayerService.player.isPlaying());
        // 181000 ms passes the 180000 ms length set in Host, so completion fires and play moves to
        // index 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(181000));
        assertEquals(DataSource.toDataSource(songs.get(2).getUrl()).toString(), source());
        assertTrue(PlayerService.player.isPlaying());
        // Recent is newest first: the auto-played song 2 ahead of the chosen song 1.
        assertEquals(List.of(songs.get(2).getId(), songs.get(1).getId()), ids(new PlaylistDb(app).getRecent(true, "10")));
    }

    @Test
    public void seeksThenStops() {
        send("action.ACTION_PLAY", songs, 0);
        // A null queue leaves the queue alone; 60000 is the seek target in milliseconds.
        send("action.ACTION_SEEKTO", null, 60000);
        assertEquals(60000, PlayerService.player.getCurrentPosition());
        send("action.ACTION_STOP", null, 0);
        assertFalse(PlayerService.player.isPlaying());
        // The service instance comes from the controller Host kept; it must have stopped itself.
        assertTrue(shadowOf((PlayerService) Host.services.get(PlayerService.class.getName()).get()).isStoppedBySelf());
    }

    @Test
    public void callNoisyAndFocusLossPauseAndTogglePlayResumes() {
        send("action.ACTION_PLAY", songs, 0);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The asserts expect a ringing call to pause playback and ACTION_TOGGLE to resume it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(PlayerService.player.isPlaying());
        send("action.ACTION_TOGGLE", null, 0);
        assertTrue(PlayerService.player.isPlaying());
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // The broadcast is delivered on the main looper, so settle before checking.
        Host.settle(50);
        assertFalse(PlayerService.player.isPlaying());
        send("action.ACTION_TOGGLE", null, 0);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The listener of the most recent focus request is called directly with a permanent loss.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlayerService.player.isPlaying());
    }

    @Test
    public void deviceSongsFillSongListAndPlayFromTheirPathsOffline() {
        // An intent with no action only starts the service. The asserts show this alone fills
        // songList from DeviceSongs and posts a sticky EqualizerEvent.
        send(null, null, 0);
        assertEquals("[1, 2, 3]", ids(PlayerState.songList).toString());
        assertNotNull(GlobalBus.getBus().getStickyEvent(EqualizerEvent.class));
        SongItem garage = PlayerState.songList.get(2);
        // 201000 ms from DeviceSongs becomes 3 min 21 s, shown as "3:21".
        assertEquals("Garage Loop 3:21", garage.getTitle() + " " + garage.getDuration());
        PlayerState.isOnline = false;
        send("action.ACTION_PLAY", new ArrayList<>(PlayerState.songList), 2);
        // Offline, the source is the song's _data path rather than a server URL.
        assertEquals(DataSource.toDataSource("/sdcard/Music/garage.mp3").toString(), source());
        assertEquals(List.of("3"), ids(new PlaylistDb(app).getRecent(false, "10")));
        // Replaying from the offline recent list reaches the same path, so the recent record keeps
        // the file path.
        send("action.ACTION_PLAY", new PlaylistDb(app).getRecent(false, "10"), 0);
        assertEquals(DataSource.toDataSource("/sdcard/Music/garage.mp3").toString(), source());
    }

    @Test
    public void downloadsLandInTempInTurnAreListedOnceAndPlayOffline() {
        PlayerState.queue.addAll(songs);
        // Started without waiting, so two downloads are queued together and must run in turn.
        // songs.get(3) is requested again afterwards and must still be listed once.
        new ApiClient(app).download(songs.get(3));
        download(songs.get(4));
        download(songs.get(3));
        // songs.get(3) and songs.get(4) carry ids "4" and "5", hence 4.mp3 and 5.mp3.
        assertTrue(temp("4.mp3").length() > 0);
        assertTrue(temp("5.mp3").length() > 0);
        List<String> listed = ids(new PlaylistDb(app).getDownloadedSongs());
        // Sorted because the listing order is not asserted, only the set of ids.
        Collections.sort(listed);
        assertEquals(List.of("4", "5"), listed);
        SongItem saved = new PlaylistDb(app).getDownloadedSongs().get(0);
        // The path is set to the temp file before playing offline from it.
        saved.setFilePath(temp(saved.getId() + ".mp3").getPath());
        PlayerState.isOnline = false;
        send("action.ACTION_PLAY", List.of(saved), 0);
        assertEquals(DataSource.toDataSource(saved.getFilePath()).toString(), source());
    }

    @Test
    public void failedDownloadsLeaveNoFileAndNoRecord() {
        // Song 1's URL with its file name changed to 999.mp3; the asserts expect this download to
        // fail.
        SongItem unknown = new SongItem("999", "Ghost", "", "", "", songs.get(0).getUrl().replace("/1.mp3", "/999.mp3"),
                "", "1:00", "", "0", "0", "0");
        PlayerState.queue.add(unknown);
        PlayerState.queue.addAll(songs);
        download(unknown);
        // With the server stopped, the next download cannot connect. Host.start restarts the
        // server in a later test when up() fails.
        Host.server.stop();
        download(songs.get(0));
        assertFalse(temp("999.mp3").exists());
        assertFalse(temp("1.mp3").exists());
        assertTrue(new PlaylistDb(app).getDownloadedSongs().isEmpty());
    }
}
