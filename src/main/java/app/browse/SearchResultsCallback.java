/*
 * Receives search results for the search fragment. A start call clears the song list and swaps the
 * screen to the spinner. A result call fills the song, artist and album lists, updates the three
 * counters and builds the adapters, or records a server error.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.music.ui.callback.SearchLoadCallback;
import app.model.Album;
import app.model.Artist;
import app.model.SongItem;

class SearchResultsCallback implements SearchLoadCallback {
    final SearchFragment fragment;

    SearchResultsCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchStart() {
        fragment.songs.clear();
        fragment.emptyContainer.setVisibility(View.GONE);
        fragment.searchLayout.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchResults(String success, ArrayList<SongItem> songs, ArrayList<Artist> artists, ArrayList<Album> albums) {
        if (fragment.getActivity() != null) {
            if (success.equals("1")) {
                fragment.errorMessage = fragment.getString(R.string.err_no_data_found);
                fragment.songs.addAll(songs);
                fragment.artists.addAll(artists);
                fragment.albums.addAll(albums);
                // Counts come from the list sizes after appending and are shown in parentheses, so
                // 4 albums give "(4)".
                fragment.albumsTotalText.setText("(" + fragment.albums.size() + ")");
                fragment.artistsTotalText.setText("(" + fragment.artists.size() + ")");
                fragment.songsTotalText.setText("(" + fragment.songs.size() + ")");

                fragment.setupAdapters();
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_server);
                fragment.refreshState();
            }
        }
        // The spinner is hidden outside the attached check, so this happens on every result.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
