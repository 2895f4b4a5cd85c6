/*
 * When a search is submitted in SearchFragment with the network available, stores the query in
 * PlayerState.searchQuery, clears songs, artists and albums, refreshes whichever adapters exist
 * and calls loadResults. Without a network it shows the no-internet toast instead. Text changes
 * are ignored.
 */
package app.browse;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchFragment fragment;

    SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (fragment.apiHelper.isNetworkAvailable()) {
            // Only spaces are encoded: "top hits" becomes "top%20hits".
            PlayerState.searchQuery = query.replace(" ", "%20");
            fragment.songs.clear();
            fragment.artists.clear();
            fragment.albums.clear();
            // An adapter may not exist before results first arrive, so each one is checked before
            // it is notified.
            if (fragment.songsAdapter != null) {
                fragment.songsAdapter.notifyDataSetChanged();
            }
            if (fragment.albumsAdapter != null) {
                fragment.albumsAdapter.notifyDataSetChanged();
            }
            if (fragment.artistsAdapter != null) {
                fragment.artistsAdapter.notifyDataSetChanged();
            }
            fragment.loadResults();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the submission as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
