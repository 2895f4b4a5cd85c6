/*
 * Handles submitting a new artist search: when online it resets paging and results and loads the
 * first page for the new query, otherwise it only shows a no-connection toast.
 */
package app.browse;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class ArtistSearchListener implements SearchView.OnQueryTextListener {
    final ArtistSearchFragment fragment;

    ArtistSearchListener(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (fragment.apiClient.isNetworkAvailable()) {
            // Resetting page and adapterCreated makes the next result start at page 1 and bind a
            // fresh adapter in showArtists.
            fragment.page = 1;
            fragment.adapterCreated = false;
            // Spaces become %20 before the query is stored, so "rock band" is sent as
            // "rock%20band".
            PlayerState.searchQuery = query.replace(" ", "%20");
            fragment.artists.clear();
            // Notifies the old adapter, if any, so stale results disappear before the new request
            // returns.
            if (fragment.artistAdapter != null) {
                fragment.artistAdapter.notifyDataSetChanged();
            }
            fragment.loadArtists();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the submit as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling.
        return false;
    }
}
