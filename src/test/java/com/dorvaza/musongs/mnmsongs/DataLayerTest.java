/*
 * Checks PlaylistDb's storage rules in one sequential test on the Robolectric application, after
 * Host.start has reset shared player state and pointed PlayerState at the local ApiServer. Results
 * are flattened by ids() into comma-joined id strings, so each assertion compares both order and
 * content in one line.
 */
package com.dorvaza.musongs.mnmsongs;

import com.dorvaza.musongs.utils.PlaylistDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.model.SongItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private PlaylistDb db;

    @Before
    public void setUp() {
        Host.start();
        db = new PlaylistDb(RuntimeEnvironment.getApplication());
    }

    // PlaylistDb: online and offline playlists apart, recent newest first within the limit, favourites, downloads once
    @Test
    public void playlistDbKeepsItsRules() {
        // addPlaylist returns the playlists of the kind just added, so with one online playlist
        // index 0 is the new one; its id is kept for adding songs.
        String online = db.addPlaylist("Road", true).get(0).getId();
        assertEquals("Home", db.addPlaylist("Home", false).get(0).getName());
        // Only "Road" counts as online: the offline "Home" stays out of the online list.
        assertEquals(1, db.getPlaylists(true).size());
        db.addToPlaylist(song("1"), online, true);
        assertEquals("1", ids(db.getPlaylistSongs(online, true)));
        assertEquals("", ids(db.getPlaylistSongs(db.getPlaylists(false).get(0).getId(), false)));
        // Song 1 is added twice. The expected results show a re-added song moves to the front
        // instead of repeating: the order becomes 1,3,2, and the limit "2" cuts it to 1,3.
        for (String id : new String[]{"1", "2", "3", "1"}) db.addToRecent(song(id), true);
        // Offline recent songs are kept apart, so "9" shows only when asking for offline ones.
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
        // A second download of the same song must not add a second record.
        db.addToDownloads(song("5"));
        assertEquals("5", ids(db.getDownloadedSongs()));
    }

    private static SongItem song(String id) {
        // Only the id and the title vary. The other fields are empty or fixed strings, which is
        // enough for these storage checks.
        return new SongItem(id, "Song " + id, "", "", "", "", "", "3:00", "", "0", "0", "0");
    }

    private static String ids(List<?> items) {
        StringBuilder out = new StringBuilder();
        for (Object item : items) {
            // A comma goes in only before ids after the first, so an empty list gives "" (as
            // asserted for the empty playlist and favourites).
            out.append(out.length() > 0 ? "," : "").append(((SongItem) item).getId());
        }
        return out.toString();
    }
}
