package com.dorvaza.musongs.mnmsongs;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlaylistDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.asynctask.LatestSongsTask;
import app.callback.LoadCallback;
import app.interfaces.ArtistResultListener;
import app.interfaces.SongsCallback;
import app.loader.AlbumsLoader;
import app.loader.HomeLoader;
import app.loader.SearchLoader;
import app.model.Album;
import app.model.Artist;
import app.model.BannerItem;
import app.model.SongItem;
import app.music.ui.callback.HomeLoadCallback;
import app.music.ui.callback.SearchLoadCallback;
import app.task.SongsLoadTask;
import app.tasks.ArtistAlbumsTask;
import app.tasks.ArtistSearchTask;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Rec rec = new Rec();
    private PlaylistDb db;

    @Before
    public void setUp() {
        Host.start();
        db = new PlaylistDb(RuntimeEnvironment.getApplication());
    }

    // Home: banners with their songs, the first page of albums and artists, ten trending songs
    @Test
    public void homeLoaderFillsTheHomePage() {
        List<String> home = run(new HomeLoader(rec, body("home", 0, "", "", "")));
        assertEquals(Arrays.asList("1", "Summer Picks:23,6,25,1,26 Late Night Jazz:12,13,14,15,18", "1,2,3,4,5,6,7,8",
                "1,2,3,4,5,6"), home.subList(0, 4));
        assertEquals(10, home.get(4).split(",").length);
    }

    // Songs pages: all_songs pages until an empty one; latest newest first
    @Test
    public void songPagesFollowTheData() {
        assertEquals(Arrays.asList("1", "11,12,13,14,15,16,17,18,19,20"), run(new SongsLoadTask(rec, body("all_songs", 2, "", "", ""))));
        assertEquals(Arrays.asList("1", ""), run(new SongsLoadTask(rec, body("all_songs", 4, "", "", ""))));
        assertEquals(Arrays.asList("1", "26,25,24,23,22,21,20,7,6,5"), run(new LatestSongsTask(rec, body("latest", 1, "", "", ""))));
    }

    // Albums and artists pages: all of them, an artist's albums, an artist search
    @Test
    public void albumAndArtistPagesFollowTheData() {
        assertEquals(Arrays.asList("1", "1,2,3,4,5,6,7,8"), run(new AlbumsLoader(rec, body("album_list", 1, "", "", ""))));
        assertEquals(Arrays.asList("1", "5,6"), run(new ArtistAlbumsTask(rec, body("artist_album_list", 1, "4", "", ""))));
        assertEquals(Arrays.asList("1", "1,2,3,4,5,6"), run(new ArtistSearchTask(rec, body("artist_list", 1, "", "", ""))));
        assertEquals(Arrays.asList("1", "2"), run(new ArtistSearchTask(rec, body("song_search", 1, "", "fox", "artist"))));
    }

    // Combined search answers only the matching songs, artists and albums
    @Test
    public void searchAnswersOnlyMatches() {
        assertEquals(Arrays.asList("1", "5,25", "", "2"), run(new SearchLoader(rec, body("song_search", 1, "", "paper", ""))));
        assertEquals(Arrays.asList("1", "17", "5", ""), run(new SearchLoader(rec, body("song_search", 1, "", "HARBOR", ""))));
    }

    // A server that is down: every family answers "0" with empty lists, and the next start brings it back
    @Test
    public void serverDownAnswersZeroAndEmptyLists() {
        Host.server.stop();
        assertEquals(Arrays.asList("0", "", "", "", ""), run(new HomeLoader(rec, body("home", 0, "", "", ""))));
        assertEquals(Arrays.asList("0", ""), run(new SongsLoadTask(rec, body("all_songs", 1, "", "", ""))));
        assertEquals(Arrays.asList("0", ""), run(new AlbumsLoader(rec, body("album_list", 1, "", "", ""))));
        assertEquals(Arrays.asList("0", ""), run(new ArtistSearchTask(rec, body("artist_list", 1, "", "", ""))));
        assertEquals(Arrays.asList("0", "", "", ""), run(new SearchLoader(rec, body("song_search", 1, "", "paper", ""))));
        Host.start();
        assertEquals("1", run(new LatestSongsTask(rec, body("latest", 1, "", "", ""))).get(0));
    }

    // PlaylistDb: online and offline playlists apart, recent newest first within the limit, favourites, downloads once
    @Test
    public void playlistDbKeepsItsRules() {
        String online = db.addPlaylist("Road", true).get(0).getId();
        assertEquals("Home", db.addPlaylist("Home", false).get(0).getName());
        assertEquals(1, db.getPlaylists(true).size());
        db.addToPlaylist(song("1"), online, true);
        assertEquals("1", ids(db.getPlaylists(true).get(0).getSongs()));
        assertEquals("", ids(db.getPlaylists(false).get(0).getSongs()));
        for (String id : new String[]{"1", "2", "3", "1"}) db.addToRecent(song(id), true);
        db.addToRecent(song("9"), false);
        assertEquals("1,3", ids(db.getRecent(true, "2")));
        assertEquals("1,3,2", ids(db.getRecent(true, "15")));
        assertEquals("9", ids(db.getRecent(false, "15")));
        db.addToFav(song("4"));
        assertTrue(db.isFav("4"));
        db.removeFromFav("4");
        assertFalse(db.isFav("4"));
        assertEquals("", ids(db.getFavorites()));
        db.addToDownloads(song("5"));
        db.addToDownloads(song("5"));
        assertEquals("5", ids(db.getDownloadedSongs()));
    }

    private static RequestBody body(String method, int page, String itemId, String search, String type) {
        return new ApiClient(RuntimeEnvironment.getApplication()).buildRequest(method, page, "", itemId, search, type,
                "", "", "", "", "", "", "", "", "", "", "", null);
    }

    private static SongItem song(String id) {
        return new SongItem(id, "Song " + id, "", "", "", "", "", "3:00", "", "0", "0", "0");
    }

    private List<String> run(AsyncTask<String, String, String> task) {
        rec.result = null;
        rec.started = false;
        task.execute();
        assertTrue(rec.started);
        for (int i = 0; i < 250 && rec.result == null; i++) Host.settle(20);
        return rec.result;
    }

    private static String ids(List<?> items) {
        StringBuilder out = new StringBuilder();
        for (Object item : items) {
            out.append(out.length() > 0 ? (item instanceof BannerItem ? " " : ",") : "");
            if (item instanceof SongItem) out.append(((SongItem) item).getId());
            if (item instanceof Album) out.append(((Album) item).getId());
            if (item instanceof Artist) out.append(((Artist) item).getId());
            if (item instanceof BannerItem) out.append(((BannerItem) item).getName()).append(':').append(ids(((BannerItem) item).getSongs()));
        }
        return out.toString();
    }

    private static class Rec implements HomeLoadCallback, SearchLoadCallback, SongsCallback, LoadCallback, ArtistResultListener,
            app.music.ui.callback.AlbumsLoadCallback, app.interfaces.AlbumsLoadCallback {
        boolean started;
        List<String> result;

        private void done(String success, List<?>... lists) {
            result = new ArrayList<>(Arrays.asList(success));
            for (List<?> list : lists) result.add(ids(list));
        }

        public void showLoadingState() { started = true; }
        public void onSearchStart() { started = true; }
        public void onAlbumsLoadStart() { started = true; }
        public void onEmpty() { started = true; }
        public void onHomeDataLoaded(String s, ArrayList<BannerItem> b, ArrayList<Album> al, ArrayList<Artist> ar, ArrayList<SongItem> so) { done(s, b, al, ar, so); }
        public void onSearchResults(String s, ArrayList<SongItem> so, ArrayList<Artist> ar, ArrayList<Album> al) { done(s, so, ar, al); }
        public void onSongsLoaded(String s, ArrayList<SongItem> songs) { done(s, songs); }
        public void onResult(String s, ArrayList songs) { done(s, songs); }
        public void onAlbumsLoaded(String s, ArrayList<Album> albums) { done(s, albums); }
    }
}
