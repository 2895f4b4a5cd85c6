/*
 * Search callback: a start signal, then success plus song, artist and album results.
 */
package app.music.ui.callback;

import java.util.ArrayList;

import app.model.Album;
import app.model.Artist;
import app.model.SongItem;

public interface SearchLoadCallback {
    void onSearchStart();

    void onSearchResults(String success, ArrayList<SongItem> songs, ArrayList<Artist> artists, ArrayList<Album> albums);
}
