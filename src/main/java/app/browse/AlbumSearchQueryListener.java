/*
 * Handles a submitted query in the albums search box. It stores the query in the shared
 * PlayerState, then stacks an AlbumSearchFragment over the albums screen in a transaction added to
 * the back stack, so Back returns to the albums list.
 */
package app.browse;

import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class AlbumSearchQueryListener implements SearchView.OnQueryTextListener {
    final AllAlbumsFragment albumsFragment;

    AlbumSearchQueryListener(AllAlbumsFragment albumsFragment) {
        this.albumsFragment = albumsFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only spaces are percent-encoded, so "rock ballads" becomes "rock%20ballads" and every
        // other character passes through unchanged.
        PlayerState.searchQuery = query.replace(" ", "%20");
        Fragment searchFragment = new AlbumSearchFragment();
        FragmentTransaction transaction = albumsFragment.getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment whose list index equals the back-stack depth, for example index 0
        // when nothing is stacked yet.
        transaction.hide(albumsFragment.getFragmentManager().getFragments().get(albumsFragment.getFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment, albumsFragment.getString(R.string.search_albums));
        transaction.addToBackStack(albumsFragment.getString(R.string.search_albums));
        transaction.commit();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
