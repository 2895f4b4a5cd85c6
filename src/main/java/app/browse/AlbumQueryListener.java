/*
 * Handles the album search box. Submitting a query resets the owning fragment's paging state,
 * stores the query in shared player state, empties the grid and starts a fresh load. Typing alone
 * does nothing here.
 */
package app.browse;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class AlbumQueryListener implements SearchView.OnQueryTextListener {
   final AlbumSearchFragment owner;
    AlbumQueryListener(AlbumSearchFragment albumSearchFragment) {
        owner=albumSearchFragment;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // With no network nothing is reset, so the current results stay on screen behind the
        // toast.
        if (owner.apiClient.isNetworkAvailable()) {
            owner.page = 1;
            owner.adapterCreated = false;
            // Spaces are encoded before storing, so "red hot" becomes "red%20hot", because
            // loadAlbums passes this value into the request.
            PlayerState.searchQuery = query.replace(" ", "%20");
            owner.albums.clear();
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
            owner.loadAlbums();
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
