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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static ActivityController<?> last;

    @Before
    public void setUp() {
        Host.start();
    }

    // a category, an album and an artist page their server songs and play one
    @Test
    public void categoryAlbumAndArtistListTheirSongsAndPlay() throws Exception {
        Object[][] cases = {{R.string.categories, "category_songs", "1", 11}, {R.string.albums, "album_songs", "2", 3},
                {R.string.artist, "artist_songs", "6", 4}};
        for (Object[] c : cases) {
            String first = api((String) c[1], (String) c[2], 1).getJSONArray("songs").getJSONObject(0).getString("title");
            listsAndPlays(open(SongByCatActivity.class, cat((int) c[0], (String) c[2])), R.id.rv_song_by_cat, (int) c[3], first);
        }
    }

    // a banner lists the songs it came with and plays one
    @Test
    public void bannerListsItsSongsAndPlays() throws Exception {
        BannerItem banner = BannerItem.listFromJson(api("home", "", 0).getJSONArray("banners")).get(0);
        Intent intent = cat(R.string.banner, banner.getId()).putExtra("songs", banner.getSongs());
        listsAndPlays(open(SongByCatActivity.class, intent), R.id.rv_song_by_cat, banner.getSongs().size(), banner.getSongs().get(0).getTitle());
    }

    // a server playlist pages to its end: all its songs, the loading row gone, then plays
    @Test
    public void serverPlaylistPagesToItsEnd() throws Exception {
        Album playlist = Album.listFromJson(api("playlist", "", 1).getJSONArray("playlists")).get(0);
        SongByServerPlaylistActivity a = open(SongByServerPlaylistActivity.class,
                new Intent(app(), SongByServerPlaylistActivity.class).putExtra("item", playlist));
        listsAndPlays(a, R.id.rv_playlist_songs, 6, api("playlist_songs", playlist.getId(), 1).getJSONArray("songs").getJSONObject(5).getString("title"));
        assertTrue(a.isOver);
        assertEquals("6 Songs", ((TextView) a.findViewById(R.id.tv_playlist_details)).getText().toString());
    }

    // an online playlist shows the songs kept for it and plays one
    @Test
    public void onlinePlaylistShowsAndPlaysItsSongs() throws Exception {
        PlaylistDb db = new PlaylistDb(app());
        Playlist playlist = db.addPlaylist("Mine", true).get(0);
        for (SongItem song : SongItem.listFromJson(api("album_songs", "2", 1).getJSONArray("songs"))) {
            db.addToPlaylist(song, playlist.getId(), true);
        }
        SongByMyPlaylistActivity a = open(SongByMyPlaylistActivity.class,
                new Intent(app(), SongByMyPlaylistActivity.class).putExtra("item", playlist));
        listsAndPlays(a, R.id.rv_myplaylist_songs, 3, "Paper Satellites");
    }

    // the music library lists the device songs and an album of them, which plays
    @Test
    public void musicLibraryListsDeviceSongsAndAnAlbum() {
        OfflineMusicActivity library = open(OfflineMusicActivity.class, new Intent(app(), OfflineMusicActivity.class));
        assertEquals(3, rows(library.findViewById(R.id.fl_music_library)).size());
        library.findViewById(R.id.btn_music_albums).performClick();
        Host.settle(300);
        List<View> albums = rows(library.findViewById(R.id.fl_music_library));
        assertEquals(2, albums.size());
        tap(albums.get(0));
        Intent next = shadowOf(library).getNextStartedActivity();
        assertEquals("Kitchen Demos", next.getStringExtra("name"));
        listsAndPlays(open(SongByOfflineActivity.class, next), R.id.rv_song_by_cat, 2, "Morning Tape");
    }

    // an offline playlist gets songs through Add2OfflinePlaylistActivity and SelectSongActivity, is queued, played and deleted
    @Test
    public void offlinePlaylistGetsSongsIsQueuedPlayedAndDeleted() {
        SongByOFFPlaylistActivity a = newOfflinePlaylist();
        ActivityController<?> playlistScreen = last;
        Add2OfflinePlaylistActivity add = open(Add2OfflinePlaylistActivity.class, clickAndNext(a, a.findViewById(R.id.btn_offplaylist_add)));
        SelectSongActivity select = open(SelectSongActivity.class, clickAndNext(add, add.findViewById(R.id.btn_add2_songs)));
        rows(select.findViewById(R.id.rv_select_songs)).get(0).findViewById(R.id.cb_select_song).performClick();
        rows(select.findViewById(R.id.rv_select_songs)).get(2).findViewById(R.id.cb_select_song).performClick();
        assertEquals("2 Selected", select.getActionBar().getTitle().toString());
        select.findViewById(R.id.btn_select_save).performClick();
        assertTrue(select.isFinishing());
        playlistScreen.pause().resume();
        assertEquals(2, rows(a.findViewById(R.id.rv_offplaylist_songs)).size());

        a.findViewById(R.id.btn_offplaylist_queue).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        assertEquals("Queue updated", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PlayerState.queue.size());
        assertTrue(PlayerService.player.isPlaying());
        assertEquals("Morning Tape", ((TextView) a.findViewById(R.id.tv_min_title)).getText().toString());

        a.findViewById(R.id.btn_offplaylist_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertTrue(a.isFinishing());
        assertTrue(new PlaylistDb(app()).getPlaylists(false).isEmpty());
    }

    // refusals: an empty playlist shows its empty view; saving with no song chosen is refused
    @Test
    public void emptyPlaylistAndNoSongSelectedAreRefused() {
        SongByOFFPlaylistActivity a = newOfflinePlaylist();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_empty).getVisibility());
        assertEquals("No songs found", ((TextView) a.findViewById(R.id.fl_empty).findViewById(R.id.tv_empty_msg)).getText().toString());
        Add2OfflinePlaylistActivity add = open(Add2OfflinePlaylistActivity.class, clickAndNext(a, a.findViewById(R.id.btn_offplaylist_add)));
        SelectSongActivity select = open(SelectSongActivity.class, clickAndNext(add, add.findViewById(R.id.btn_add2_songs)));
        select.findViewById(R.id.btn_select_save).performClick();
        assertEquals("Please select at least one song", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        assertTrue(new PlaylistDb(app()).getPlaylistSongs(a.playlist.getId(), false).isEmpty());
    }

    // the other sources of songs to add: the recent songs and another offline playlist
    @Test
    public void songsToAddComeFromRecentAndAnotherPlaylist() throws Exception {
        PlaylistDb db = new PlaylistDb(app());
        ArrayList<SongItem> songs = SongItem.listFromJson(api("album_songs", "2", 1).getJSONArray("songs"));
        db.addToRecent(songs.get(0), false);
        String mine = db.addPlaylist("Mine", false).get(0).getId();
        Playlist other = db.addPlaylist("Other", false).get(1);
        db.addToPlaylist(songs.get(1), other.getId(), false);
        db.addToPlaylist(songs.get(2), other.getId(), false);
        Add2OfflinePlaylistActivity add = open(Add2OfflinePlaylistActivity.class, new Intent(app(), Add2OfflinePlaylistActivity.class).putExtra("pid", mine));
        assertEquals(1, rows(open(SelectSongActivity.class, clickAndNext(add, add.findViewById(R.id.btn_add2_recent))).findViewById(R.id.rv_select_songs)).size());
        List<View> playlists = rows(add.findViewById(R.id.rv_add2_playlists));
        assertEquals(2, rows(open(SelectSongActivity.class, clickAndNext(add, playlists.get(1))).findViewById(R.id.rv_select_songs)).size());
    }

    // the music library's playlists tab: a new offline playlist, opened from its row
    private SongByOFFPlaylistActivity newOfflinePlaylist() {
        OfflineMusicActivity library = open(OfflineMusicActivity.class, new Intent(app(), OfflineMusicActivity.class));
        library.findViewById(R.id.btn_music_playlists).performClick();
        Host.settle(300);
        library.findViewById(R.id.button_add_myplaylist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_addplay)).setText("Road");
        dialog.findViewById(R.id.button_addplay_add).performClick();
        return open(SongByOFFPlaylistActivity.class, clickAndNext(library, rows(library.findViewById(R.id.fl_music_library)).get(0)));
    }

    private static void listsAndPlays(BaseActivity a, int list, int count, String title) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.settle(500);
        List<View> rows = rows(rv);
        assertEquals(count, rows.size());
        View row = null;
        for (View r : rows) {
            if (((TextView) r.findViewById(R.id.tv_song_title)).getText().toString().equals(title)) {
                row = r;
            }
        }
        assertNotNull(title, row);
        row.performClick();
        Host.settle(300);
        assertEquals(count, PlayerState.queue.size());
        assertTrue(PlayerService.player.isPlaying());
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_min_title)).getText().toString());
    }

    private static void tap(View row) {
        RecyclerView rv = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f - rv.getScrollX(), y = row.getTop() + row.getHeight() / 2f - rv.getScrollY();
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle(100);
    }

    private static List<View> rows(View root) {
        List<View> rows = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE && root instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                rows.add(((RecyclerView) root).getChildAt(i));
            }
        } else if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) root).getChildAt(i)));
            }
        }
        return rows;
    }

    private static Intent clickAndNext(Activity a, View view) {
        view.performClick();
        Host.settle(100);
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        last = c;
        T a = c.get();
        Host.settle(500);
        return a;
    }

    private static Intent cat(int type, String id) {
        return new Intent(app(), SongByCatActivity.class).putExtra("type", app().getString(type))
                .putExtra("id", id).putExtra("name", "List " + id);
    }

    private static JSONObject api(String method, String item, int page) throws Exception {
        return new JSONObject(HttpRequests.post(PlayerState.SERVER_URL, new ApiClient(app()).buildRequest(method, page, "", item,
                "", "", "", "", "", "", "", "", "", "", "", "", "", null)));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
