/*
 * Opens real activities with Robolectric against the local ApiServer and the DeviceSongs provider.
 * Tests drive them by clicks, touches and dialog buttons, then check RecyclerView rows, toasts,
 * PlaylistDb and PlayerState. Navigation follows the app's own intents: clickAndNext clicks a view
 * and takes the next activity the shadow recorded, and open builds it, settles and records its
 * controller. tearDown closes every recorded controller newest first. listsAndPlays is the shared
 * check: scroll to load every page, count rows, click the titled row, then confirm queue size,
 * playback and the mini-player title.
 */
package com.dorvaza.musongs.mnmsongs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.HttpRequests;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.model.Album;
import app.model.BannerItem;
import app.model.Playlist;
import app.model.SongItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Static because the static helpers add to it; emptied in tearDown so each test starts with no
     * open screens.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The controller most recently opened, so a caller can drive its lifecycle after more screens
     * open.
     */
    private static ActivityController<?> last;

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void tearDown() {
        // Newest first, so a screen closes before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    // a category, an album and an artist page their server songs and play one
    @Test
    public void categoryAlbumAndArtistListTheirSongsAndPlay() throws Exception {
        // Each case holds the type's string resource, the id, the expected row count and the title
        // to play; category 1 should list 11 songs.
        Object[][] cases = {{R.string.categories, "1", 11, "Summer Ledger"}, {R.string.albums, "2", 3, "Paper Satellites"},
                {R.string.artist, "6", 4, "Lantern Fields"}};
        for (Object[] c : cases) {
            listsAndPlays(open(cat((int) c[0], (String) c[1])), R.id.rv_song_by_cat, (int) c[2], (String) c[3]);
        }
    }

    // a banner lists the songs it came with and plays one
    @Test
    public void bannerListsItsSongsAndPlays() throws Exception {
        // First banner from the home response. Its own songs travel in the "songs" extra, and the
        // expected count is their number.
        BannerItem banner = BannerItem.listFromJson(api("home", "").getJSONArray("banners")).get(0);
        listsAndPlays(open(cat(R.string.banner, banner.getId()).putExtra("songs", banner.getSongs())), R.id.rv_song_by_cat, banner.getSongs().size(), banner.getSongs().get(0).getTitle());
    }

    // a server playlist pages to its end: all its songs, the loading row gone, then plays
    @Test
    public void serverPlaylistPagesToItsEnd() throws Exception {
        Album playlist = Album.listFromJson(api("playlist", "").getJSONArray("playlists")).get(0);
        SongByServerPlaylistActivity a = open(to(SongByServerPlaylistActivity.class).putExtra("item", playlist));
        listsAndPlays(a, R.id.rv_playlist_songs, 6, "Cider Road");
        // isOver must be set once the last page has loaded, with the loading row gone.
        assertTrue(a.isOver);
        assertEquals("6 Songs", text(a.findViewById(R.id.tv_playlist_details)));
    }

    // an online playlist shows the songs kept for it and plays one
    @Test
    public void onlinePlaylistShowsAndPlaysItsSongs() throws Exception {
        PlaylistDb db = new PlaylistDb(app());
        Playlist playlist = db.addPlaylist("Mine", true).get(0);
        // Album 2's three songs are stored in the online playlist the screen shows.
        for (SongItem song : SongItem.listFromJson(api("album_songs", "2").getJSONArray("songs"))) {
            db.addToPlaylist(song, playlist.getId(), true);
        }
        SongByMyPlaylistActivity a = open(to(SongByMyPlaylistActivity.class).putExtra("item", playlist));
        listsAndPlays(a, R.id.rv_myplaylist_songs, 3, "Paper Satellites");
    }

    // the music library lists the device songs and an album of them, which plays
    @Test
    public void musicLibraryListsDeviceSongsAndAnAlbum() throws Exception {
        OfflineMusicActivity library = open(to(OfflineMusicActivity.class));
        // Three rows, one per DeviceSongs row.
        assertEquals(3, rows(library.findViewById(R.id.fl_music_library)).size());
        library.findViewById(R.id.btn_music_albums).performClick();
        Host.settle(300);
        List<View> albums = rows(library.findViewById(R.id.fl_music_library));
        // Two albums, from the provider's two album_id values, 7 and 8.
        assertEquals(2, albums.size());
        // The album row is opened by touch events rather than performClick; the first album must
        // hold two songs, Morning Tape among them.
        tap(albums.get(0));
        listsAndPlays(open(shadowOf(library).getNextStartedActivity()), R.id.rv_song_by_cat, 2, "Morning Tape");
    }

    // an offline playlist gets songs (Add2OfflinePlaylistActivity, SelectSongActivity), is queued, played, deleted
    @Test
    public void offlinePlaylistGetsSongsIsQueuedPlayedAndDeleted() throws Exception {
        SongByOFFPlaylistActivity a = newOfflinePlaylist();
        // Saved before selectFromDeviceSongs opens two more screens and moves last.
        ActivityController<?> playlistScreen = last;
        SelectSongActivity select = selectFromDeviceSongs(a);
        List<View> rows = rows(select.findViewById(R.id.rv_select_songs));
        // Ticks the first and third device songs (Morning Tape and Garage Loop), so the bar reads
        // "2 Selected".
        rows.get(0).findViewById(R.id.cb_select_song).performClick();
        rows.get(2).findViewById(R.id.cb_select_song).performClick();
        assertEquals("2 Selected", select.getActionBar().getTitle().toString());
        select.findViewById(R.id.btn_select_save).performClick();
        assertTrue(select.isFinishing());
        // Pause and resume runs the playlist screen's resume path, which must show the two saved
        // songs.
        playlistScreen.pause().resume();
        assertEquals(2, rows(a.findViewById(R.id.rv_offplaylist_songs)).size());

        a.findViewById(R.id.btn_offplaylist_queue).performClick();
        // Confirms the queue dialog; playback should start at the first song, Morning Tape.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        assertEquals("Queue updated", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PlayerState.queue.size());
        assertTrue(PlayerService.player.isPlaying());
        assertEquals("Morning Tape", text(a.findViewById(R.id.tv_min_title)));

        a.findViewById(R.id.btn_offplaylist_delete).performClick();
        // Confirms deletion: the screen must finish and no offline playlist remain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertTrue(a.isFinishing());
        assertTrue(new PlaylistDb(app()).getPlaylists(false).isEmpty());
    }

    // refusals: an empty playlist shows its empty view; saving with no song chosen is refused
    @Test
    public void emptyPlaylistAndNoSongSelectedAreRefused() throws Exception {
        SongByOFFPlaylistActivity a = newOfflinePlaylist();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_empty).getVisibility());
        assertEquals("No songs found", text(a.findViewById(R.id.fl_empty).findViewById(R.id.tv_empty_msg)));
        SelectSongActivity select = selectFromDeviceSongs(a);
        select.findViewById(R.id.btn_select_save).performClick();
        assertEquals("Please select at least one song", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        // Nothing may be saved to the playlist when the save is refused.
        assertTrue(new PlaylistDb(app()).getPlaylistSongs(a.playlist.getId(), false).isEmpty());
    }

    // the other sources of songs to add: the recent songs and another offline playlist
    @Test
    public void songsToAddComeFromRecentAndAnotherPlaylist() throws Exception {
        PlaylistDb db = new PlaylistDb(app());
        ArrayList<SongItem> songs = SongItem.listFromJson(api("album_songs", "2").getJSONArray("songs"));
        // One offline recent song, so the recent source must list exactly one row.
        db.addToRecent(songs.get(0), false);
        String mine = db.addPlaylist("Mine", false).get(0).getId();
        // The returned list now holds both offline playlists, with "Other" second.
        String other = db.addPlaylist("Other", false).get(1).getId();
        db.addToPlaylist(songs.get(1), other, false);
        db.addToPlaylist(songs.get(2), other, false);
        Add2OfflinePlaylistActivity add = open(to(Add2OfflinePlaylistActivity.class).putExtra("pid", mine));
        assertEquals(1, rows(open(clickAndNext(add, add.findViewById(R.id.btn_add2_recent))).findViewById(R.id.rv_select_songs)).size());
        // The second playlist row is expected to be "Other", which holds two songs.
        View otherRow = rows(add.findViewById(R.id.rv_add2_playlists)).get(1);
        assertEquals(2, rows(open(clickAndNext(add, otherRow)).findViewById(R.id.rv_select_songs)).size());
    }

    // a new offline playlist made in the music library, opened from its row
    private SongByOFFPlaylistActivity newOfflinePlaylist() throws Exception {
        // Opens the library, switches to its playlists tab and adds "Road" through the dialog. Its
        // first row, the new playlist, is then opened through the intent it starts.
        OfflineMusicActivity library = open(to(OfflineMusicActivity.class));
        library.findViewById(R.id.btn_music_playlists).performClick();
        Host.settle(300);
        library.findViewById(R.id.button_add_myplaylist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_addplay)).setText("Road");
        dialog.findViewById(R.id.button_addplay_add).performClick();
        return open(clickAndNext(library, rows(library.findViewById(R.id.fl_music_library)).get(0)));
    }

    private static SelectSongActivity selectFromDeviceSongs(SongByOFFPlaylistActivity a) throws Exception {
        Add2OfflinePlaylistActivity add = open(clickAndNext(a, a.findViewById(R.id.btn_offplaylist_add)));
        return open(clickAndNext(add, add.findViewById(R.id.btn_add2_songs)));
    }

    /**
     * Shared check: all pages load, the count matches, and clicking the titled row fills the queue
     * with the whole list and starts playback.
     */
    private static void listsAndPlays(BaseActivity a, int list, int count, String title) {
        RecyclerView rv = a.findViewById(list);
        // 1 << 20 is 1048576 px, far past the end, so every further page is requested; 500 ms lets
        // the loads finish.
        rv.scrollBy(0, 1 << 20);
        Host.settle(500);
        List<View> rows = rows(rv);
        assertEquals(count, rows.size());
        // get() throws when no row carries the title, failing the test there.
        rows.stream().filter(r -> text(r.findViewById(R.id.tv_song_title)).equals(title)).findFirst().get().performClick();
        Host.settle(300);
        assertEquals(count, PlayerState.queue.size());
        assertTrue(PlayerService.player.isPlaying());
        assertEquals(title, text(a.findViewById(R.id.tv_min_title)));
    }

    private static void tap(View row) {
        RecyclerView rv = (RecyclerView) row.getParent();
        // Row centre in the RecyclerView's own coordinates, with its scroll offsets taken off.
        float x = row.getLeft() + row.getWidth() / 2f - rv.getScrollX(), y = row.getTop() + row.getHeight() / 2f - rv.getScrollY();
        // A down at 0 ms and an up at 10 ms at the same point make a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle(100);
    }

    private static List<View> rows(View v) {
        List<View> rows = new ArrayList<>();
        // Hidden views give no rows. Children of a RecyclerView count as rows themselves, and
        // other groups are searched further, so a frame such as fl_music_library yields the rows
        // of the list inside it.
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            rows.addAll(v instanceof RecyclerView ? List.of(child) : rows(child));
        }
        return rows;
    }

    private static Intent clickAndNext(Activity a, View view) {
        view.performClick();
        Host.settle(100);
        // Takes the activity the click started, or null if none was started.
        return shadowOf(a).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // Builds the class named by the intent's component. setup() takes it through create,
        // start, resume and visible before the 500 ms settle for its loads.
        opened.add(last = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup());
        Host.settle(500);
        return (T) last.get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent to(Class<?> type) {
        return new Intent(app(), type);
    }

    private static Intent cat(int type, String id) {
        // The type extra is the resource's text, and the name is "List " plus the id.
        return to(SongByCatActivity.class).putExtra("type", app().getString(type))
                .putExtra("id", id).putExtra("name", "List " + id);
    }

    private static JSONObject api(String method, String item) throws Exception {
        // Page 1 for the given method and item, with every other request field empty and the last
        // one null.
        return new JSONObject(HttpRequests.post(PlayerState.SERVER_URL, new ApiClient(app()).buildRequest(method, 1, "", item,
                "", "", "", "", "", "", "", "", "", "", "", "", "", null)));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
