/*
 * Robolectric tests that drive MainActivity through its browse screens against a test server
 * reached through Host. setUp starts Host, builds and sets up the activity, and calls Host.settle
 * so the first loads can complete. Each test then clicks views, calls Host.settle after each step,
 * and asserts on lists, titles, started intents and PlayerState. Screens are fragments found by
 * their title string used as the tag. Host.server.stop and Host.start make loads fail and then
 * succeed again.
 */
package com.dorvaza.musongs.mnmsongs;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.browse.AllAlbumsFragment;
import app.browse.AllSongsFragment;
import app.browse.ArtistsFragment;
import app.model.Album;
import app.model.EqualizerEvent;
import app.model.Playlist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Host.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(1500);
    }

    // Home's artist, album and banner rows and its see-all links open their screens
    @Test
    public void homeRowsAndSeeAllLinksOpenTheirScreens() {
        View home = screen(R.string.home);
        // Artist row 0 opens the albums screen headed by that artist's name; back returns to Home
        // for the next row.
        tap(home.findViewById(R.id.rv_home_artist), 0);
        assertEquals("Nova Lanes", text(screen(R.string.albums), R.id.tv_artist));
        back();
        tap(home.findViewById(R.id.rv_home_albums), 1);
        // Album row 1 starts SongByCatActivity with the albums type and id "2".
        assertCat(next(), R.string.albums, "2");
        ((android.view.ViewGroup) home.findViewById(R.id.viewPager_home)).getChildAt(0).performClick();
        Intent banner = next();
        assertCat(banner, R.string.banner, "1");
        assertEquals(5, ((ArrayList<?>) banner.getSerializableExtra("songs")).size());
        // Each row is {link view, screen title, list view, expected row count}, and screens holds
        // the fragment class expected at the same index.
        int[][] links = {{R.id.tv_home_songs_all, R.string.all_songs, R.id.rv_song_by_cat, 10},
                {R.id.tv_home_artist_all, R.string.artist, R.id.rv_cat, 6}, {R.id.tv_home_albums_all, R.string.albums, R.id.rv_albums, 8}};
        Class<?>[] screens = {AllSongsFragment.class, ArtistsFragment.class, AllAlbumsFragment.class};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i][0]).performClick();
            Host.settle(800);
            // The new fragment is looked up by its title tag, and the same title is checked
            // against the action bar.
            assertTrue(screens[i].isInstance(main.getFragmentManager().findFragmentByTag(main.getString(links[i][1]))));
            assertEquals(main.getString(links[i][1]), main.getActionBar().getTitle().toString());
            assertEquals(links[i][3], ((RecyclerView) screen(links[i][1]).findViewById(links[i][2])).getChildCount());
            back();
        }
    }

    // trending songs play; the songs played then show in Home's recent row, its "all" link and the Recent tab
    @Test
    public void playedSongsShowAsRecentOnHomeAndInTheRecentTab() {
        RecyclerView trending = screen(R.string.home).findViewById(R.id.rv_home_songs);
        // Rows are played from 2 down to 0, so row 0 is the last song played and the one that must
        // be playing.
        for (int i = 2; i >= 0; i--) {
            trending.getChildAt(i).performClick();
            Host.settle(300);
        }
        playing(texts(trending, R.id.tv_home_song_title).get(0));
        // Playing from the trending row sets the shared playing list id to "trend".
        assertEquals("trend", PlayerState.playingListId);
        screen(R.string.dashboard).findViewById(R.id.tv_tab_home).performClick();
        Host.settle(1000);
        View home = screen(R.string.home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_recent).getVisibility());
        RecyclerView recent = home.findViewById(R.id.rv_home_recent);
        // played keeps the recent row's order as read here; later steps index into this captured
        // order, not into the row's current order.
        List<String> played = texts(recent, R.id.tv_home_song_title);
        assertEquals(3, played.size());
        recent.getChildAt(2).performClick();
        Host.settle(300);
        playing(played.get(2));
        // Playing from the recent row puts its three songs in the queue.
        assertEquals(3, PlayerState.queue.size());
        home.findViewById(R.id.tv_home_recent_all).performClick();
        Host.settle(300);
        playing(played.get(1));
        screen(R.string.dashboard).findViewById(R.id.tv_tab_recent).performClick();
        Host.settle(800);
        RecyclerView tab = screen(R.string.recent).findViewById(R.id.rv_recent);
        assertEquals(Arrays.asList(played.get(1), played.get(2), played.get(0)), texts(tab, R.id.tv_song_title));
        tab.getChildAt(2).performClick();
        Host.settle(300);
        playing(played.get(0));
        screen(R.string.dashboard).findViewById(R.id.tv_tab_home).performClick();
        Host.settle(1000);
        ((RecyclerView) screen(R.string.home).findViewById(R.id.rv_home_recent)).getChildAt(1).performClick();
        Host.settle(300);
        playing(played.get(1));
    }

    // the Latest tab lists the newest songs; its filter narrows the list and a kept row plays its own song
    @Test
    public void latestListsNewestSongsAndItsFilterNarrowsTheList() {
        screen(R.string.dashboard).findViewById(R.id.tv_tab_latest).performClick();
        Host.settle(800);
        RecyclerView latest = screen(R.string.latest).findViewById(R.id.rv_latest);
        assertEquals(10, latest.getChildCount());
        assertEquals("Summer Ledger", texts(latest, R.id.tv_song_title).get(0));
        SearchView search = searchView();
        search.setIconified(false);
        // Typing "paper" without submitting filters the rows in place; tapping filtered row 1 must
        // play that row's song, not row 1 of the full list.
        search.setQuery("paper", false);
        Host.settle(300);
        assertEquals(Arrays.asList("Paper Boats", "Paper Satellites"), texts(latest, R.id.tv_song_title));
        latest.getChildAt(1).performClick();
        Host.settle(300);
        playing("Paper Satellites");
    }

    // a search from Home shows counts and the three "all" lists, its songs play without keeping Home's list; a failed search's retry loads again
    @Test
    public void searchFromHomeShowsItsAllListsAndRetries() {
        RecyclerView trending = screen(R.string.home).findViewById(R.id.rv_home_songs);
        trending.getChildAt(0).performClick();
        // A first search is made while a trending song plays and one of its results is played, so
        // the later trending tap checks that Home still plays from its own list.
        searchView().setQuery("ar", true);
        Host.settle(1000);
        ((RecyclerView) screen(R.string.search).findViewById(R.id.rv_search_songs)).getChildAt(0).performClick();
        back();
        trending.getChildAt(1).performClick();
        Host.settle(300);
        playing(texts(trending, R.id.tv_home_song_title).get(1));
        searchView().setQuery("ar", true);
        Host.settle(1000);
        View search = screen(R.string.search);
        // Each total is shown in parentheses, so 7 songs, 1 artist and 2 albums concatenate to
        // "(7)(1)(2)".
        assertEquals("(7)(1)(2)", text(search, R.id.tv_search_songs_tot) + text(search, R.id.tv_search_artist_tot)
                + text(search, R.id.tv_search_albums_tot));
        // Rows are {link view, screen title, list view, expected rows}; only the songs list is
        // also played, and its queue must hold all 7 results.
        int[][] links = {{R.id.tv_search_songs_all, R.string.search_songs, R.id.rv_search_result, 7},
                {R.id.tv_search_artist, R.string.search_artist, R.id.rv_cat, 1}, {R.id.tv_search_albums, R.string.search_albums, R.id.rv_albums, 2}};
        for (int[] link : links) {
            search.findViewById(link[0]).performClick();
            Host.settle(800);
            RecyclerView list = screen(link[1]).findViewById(link[2]);
            assertEquals(link[3], list.getChildCount());
            if (link[1] == R.string.search_songs) {
                list.getChildAt(3).performClick();
                Host.settle(300);
                playing(texts(list, R.id.tv_song_title).get(3));
                assertEquals(7, PlayerState.queue.size());
            }
            back();
        }
        // With the server stopped, the same search ends in the server-error view; after Host.start
        // its retry button loads the results again and hides the empty frame.
        Host.server.stop();
        searchView().setQuery("ar", true);
        Host.settle(1000);
        View empty = search.findViewById(R.id.fl_empty);
        assertEquals(main.getString(R.string.err_server), text(empty, R.id.tv_empty_msg));
        Host.start();
        empty.findViewById(R.id.btn_empty_try).performClick();
        Host.settle(1000);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(7, ((RecyclerView) search.findViewById(R.id.rv_search_songs)).getChildCount());
    }

    // a song change held while a list still loads is taken by that list at once
    @Test
    public void songChangeHeldWhileAListLoadsIsTaken() {
        // 0 stands for All Songs, which is opened from the drawer instead of a dashboard tab.
        for (int tab : new int[]{R.id.tv_tab_latest, R.id.tv_tab_recent, 0}) {
            // A sticky EqualizerEvent is posted before each screen opens, and the null check after
            // it shows that the opened list took and removed the event.
            GlobalBus.getBus().postSticky(new EqualizerEvent());
            if (tab == 0) {
                open(R.id.nav_allsongs, R.string.all_songs);
            } else {
                screen(R.string.dashboard).findViewById(tab).performClick();
                Host.settle(800);
            }
            assertNull(GlobalBus.getBus().getStickyEvent(EqualizerEvent.class));
        }
    }

    // all songs page to the end, one page at a time and no further, and play from the whole list
    @Test
    public void allSongsPageToTheEndOnceEachAndPlay() {
        RecyclerView list = open(R.id.nav_allsongs, R.string.all_songs).findViewById(R.id.rv_song_by_cat);
        assertEquals(10, list.getChildCount());
        // The second scroll to the end, made before any settle, adds no further row, so the count
        // goes from 10 to 11 only.
        toEnd(list);
        toEnd(list);
        assertEquals(11, list.getChildCount());
        // Four rounds of settle then scroll fetch the rest; after the last settle there are 30
        // distinct titles and no row without a title, which texts reports as null.
        for (int i = 0; i < 4; i++) {
            Host.settle(800);
            toEnd(list);
        }
        Host.settle(800);
        List<String> titles = texts(list, R.id.tv_song_title);
        assertEquals(30, new HashSet<>(titles).size());
        assertFalse(titles.contains(null));
        // A further scroll past the last page leaves 30 rows, so no load follows the end.
        toEnd(list);
        assertEquals(30, list.getChildCount());
        list.getChildAt(29).performClick();
        Host.settle(300);
        playing("Lantern Fields");
        // Playing the last row queues the whole 30-song list, not just its first page.
        assertEquals(30, PlayerState.queue.size());
    }

    // a server that is down shows the server-error view; its retry loads all albums once it is back; an album opens
    @Test
    public void allAlbumsShowTheServerErrorThenRetryAndOpenAnAlbum() {
        // The server is stopped before the albums screen opens, so its first load fails with the
        // server-error message.
        Host.server.stop();
        View albums = open(R.id.nav_albums, R.string.albums);
        View empty = albums.findViewById(R.id.fl_empty);
        assertEquals(main.getString(R.string.err_server), text(empty, R.id.tv_empty_msg));
        Host.start();
        empty.findViewById(R.id.btn_empty_try).performClick();
        Host.settle(1000);
        RecyclerView grid = albums.findViewById(R.id.rv_albums);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(8, grid.getChildCount());
        tap(grid, 3);
        assertCat(next(), R.string.albums, "4");
    }

    // leaving the server playlists while their load fails keeps the screen beneath
    @Test
    public void leavingPlaylistsWhileTheirLoadFails() {
        Host.server.stop();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_playlist));
        // Pending fragment transactions run so that the playlists screen is in place before back
        // is pressed; the failed load that ends after leaving must leave Home's title in the
        // action bar.
        main.getFragmentManager().executePendingTransactions();
        main.onBackPressed();
        Host.settle(1000);
        assertEquals(main.getString(R.string.home), main.getActionBar().getTitle().toString());
    }

    // artists -> an artist's albums -> the songs of an album or of the artist
    @Test
    public void artistOpensItsAlbumsWhichOpenTheirSongs() {
        RecyclerView artists = open(R.id.nav_artist, R.string.artist).findViewById(R.id.rv_cat);
        assertEquals(6, artists.getChildCount());
        tap(artists, 3);
        View albums = screen(R.string.albums);
        assertEquals("Atlas Drift", text(albums, R.id.tv_artist));
        RecyclerView grid = albums.findViewById(R.id.rv_albums);
        assertEquals(Arrays.asList("Low Tide Signals", "Static Gardens"), texts(grid, R.id.tv_album_name));
        tap(grid, 1);
        assertCat(next(), R.string.albums, "6");
        albums.findViewById(R.id.ll_artist_all_songs).performClick();
        assertCat(next(), R.string.artist, "4");
    }

    // the panel's favourite and download buttons fill the Favourite and Downloads lists, which play
    @Test
    public void favouriteAndDownloadedSongsAreListedAndPlay() {
        // Downloading needs the storage write permission, granted through the application's
        // shadow.
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        main.findViewById(R.id.iv_music_fav).performClick();
        main.findViewById(R.id.iv_music_download).performClick();
        // Waits in steps, at most 100 of them, until DownloadService's queue is empty, so the
        // download has finished before the lists are read.
        for (int i = 0; i < 100 && !DownloadService.downloadQueue.isEmpty(); i++) {
            Host.settle(50);
        }
        int[][] screens = {{R.id.nav_favourite, R.string.favourite}, {R.id.nav_downloads, R.string.downloads}};
        for (int[] s : screens) {
            RecyclerView list = open(s[0], s[1]).findViewById(R.id.rv_song_by_cat);
            assertEquals(Arrays.asList("Paper Satellites"), texts(list, R.id.tv_song_title));
            list.getChildAt(0).performClick();
            Host.settle(300);
            playing("Paper Satellites");
            // Only the favourites list plays the song as online; the downloaded copy plays
            // offline.
            assertEquals(s[0] == R.id.nav_favourite, PlayerState.isOnline);
        }
    }

    // a song taken out of the favourites is no longer played from them
    @Test
    public void favouritesPlayWhatTheyNowHold() {
        RecyclerView trending = screen(R.string.home).findViewById(R.id.rv_home_songs);
        // Trending rows 1 and 2 are played, and each is marked favourite from the player panel.
        for (int i = 1; i <= 2; i++) {
            trending.getChildAt(i).performClick();
            Host.settle(300);
            main.findViewById(R.id.iv_music_fav).performClick();
        }
        String kept = texts(trending, R.id.tv_home_song_title).get(2);
        RecyclerView favourites = open(R.id.nav_favourite, R.string.favourite).findViewById(R.id.rv_song_by_cat);
        // Favourites row 0 holds the row-1 song here; playing it and tapping the panel's favourite
        // button again removes it, leaving only the row-2 song.
        favourites.getChildAt(0).performClick();
        Host.settle(300);
        main.findViewById(R.id.iv_music_fav).performClick();
        favourites = open(R.id.nav_favourite, R.string.favourite).findViewById(R.id.rv_song_by_cat);
        assertEquals(Arrays.asList(kept), texts(favourites, R.id.tv_song_title));
        favourites.getChildAt(0).performClick();
        Host.settle(300);
        playing(kept);
    }

    // my playlists: an empty name is refused, a named one is added and opens its songs screen
    @Test
    public void myPlaylistIsCreatedWithANameAndOpens() {
        View mine = open(R.id.nav_myplaylist, R.string.myplaylist);
        // Tapping add while the name is still empty keeps the dialog open and stores no playlist.
        mine.findViewById(R.id.button_add_myplaylist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_addplay_add).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(new PlaylistDb(main).getPlaylists(true).isEmpty());
        ((EditText) dialog.findViewById(R.id.et_dialog_addplay)).setText("Gym");
        dialog.findViewById(R.id.button_addplay_add).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.playlist_added), ShadowToast.getTextOfLatestToast());
        RecyclerView list = mine.findViewById(R.id.rv_myplaylist);
        assertEquals(Arrays.asList("Gym"), texts(list, R.id.tv_playlist_name));
        list.getChildAt(0).performClick();
        Intent open = next();
        assertEquals(SongByMyPlaylistActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Gym", ((Playlist) open.getSerializableExtra("item")).getName());
    }

    // server playlists -> the songs of the tapped one
    @Test
    public void serverPlaylistOpensItsSongs() {
        RecyclerView grid = open(R.id.nav_playlist, R.string.playlist).findViewById(R.id.rv_albums);
        assertEquals(Arrays.asList("Road Trip", "Focus Flow", "Sunday Morning"), texts(grid, R.id.tv_album_name));
        tap(grid, 2);
        Intent open = next();
        assertEquals(SongByServerPlaylistActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", ((Album) open.getSerializableExtra("item")).getId());
        // The intent captured from the grid builds the songs activity, so its playlist id "3"
        // drives the request that returns 5 songs.
        SongByServerPlaylistActivity songs = Robolectric.buildActivity(SongByServerPlaylistActivity.class, open).setup().get();
        Host.settle(800);
        assertEquals(5, ((RecyclerView) songs.findViewById(R.id.rv_playlist_songs)).getChildCount());
    }

    /**
     * Calls the navigation handler directly, as a drawer tap would, then returns the view of the
     * fragment tagged with the title.
     */
    private View open(int item, int title) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(item));
        Host.settle(1000);
        return screen(title);
    }

    private View screen(int title) {
        // Fragments are tagged with their title string, for example R.string.albums for the albums
        // screen.
        return main.getFragmentManager().findFragmentByTag(main.getString(title)).getView();
    }

    private SearchView searchView() {
        // Reads the search view from the options menu held by the activity's shadow.
        return (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView();
    }

    private void back() {
        main.onBackPressed();
        Host.settle(300);
    }

    private Intent next() {
        // Each call takes the next started intent off the shadow's record, so calls must follow
        // the order in which activities were started.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertCat(Intent intent, int type, String id) {
        assertEquals(SongByCatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(main.getString(type), intent.getStringExtra("type"));
        assertEquals(id, intent.getStringExtra("id"));
    }

    private void playing(String title) {
        // A song counts as playing when PlayerService's player is playing and the mini player's
        // title matches.
        assertTrue(PlayerService.player.isPlaying());
        assertEquals(title, main.tvMinTitle.getText().toString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of the given view in each laid-out row, with null for a row that has no
     * such view.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            texts.add(view == null ? null : view.getText().toString());
        }
        return texts;
    }

    private static void tap(RecyclerView list, int index) {
        // Sends down and up events at the row's centre, in the list's coordinates less its scroll,
        // so the tap goes through the list's own touch handling rather than the row's
        // performClick.
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f - list.getScrollX(), y = row.getTop() + row.getHeight() / 2f - list.getScrollY();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        Host.settle(800);
    }

    private static void toEnd(RecyclerView list) {
        // Measures and lays out the list at its current size so the scroll below works on
        // up-to-date children.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.scrollBy(0, -1);
        // 1 << 20 is 1048576 pixels, far more than any of these lists, so the scroll stops at the
        // last row.
        list.scrollBy(0, 1 << 20);
    }
}
