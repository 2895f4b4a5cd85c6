/*
 * Turns a query submitted from the artist album screen into an album search. The query is stored
 * with its spaces encoded, and a new AlbumSearchFragment is added over the current fragment. The
 * transaction goes on the back stack so Back returns to the previous screen.
 */
package app.browse;

import android.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class AlbumSearchSubmit implements SearchView.OnQueryTextListener {
    final AlbumsByArtistFragment fragment;
    AlbumSearchSubmit(AlbumsByArtistFragment albumsByArtistFragment) {
        this.fragment=albumsByArtistFragment;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query must be stored before the new fragment is created, because its onCreateView
        // loads results for PlayerState.searchQuery.
        PlayerState.searchQuery = query.replace(" ", "%20");
        AlbumSearchFragment searchFragment = new AlbumSearchFragment();
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment to hide is picked by an index equal to the back stack count. For example,
        // with one entry on the stack it hides the second fragment in the manager's list.
        ft.hide(fragment.getFragmentManager().getFragments().get(fragment.getFragmentManager().getBackStackEntryCount()));
        ft.add(R.id.fragment, searchFragment, fragment.getString(R.string.search_albums));
        ft.addToBackStack(fragment.getString(R.string.search_albums));
        ft.commit();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
