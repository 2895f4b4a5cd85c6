/*
 * Starts an artist search from ArtistsFragment: it stores the submitted query with spaces encoded
 * as %20, then adds an ArtistSearchFragment over the current screen on the back stack.
 */
package app.browse;

import android.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class SearchOpenListener implements SearchView.OnQueryTextListener {
    final ArtistsFragment fragment;

    SearchOpenListener(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Stored in shared state because ArtistSearchFragment reads the query from PlayerState
        // when it loads, not from arguments.
        PlayerState.searchQuery = query.replace(" ", "%20");
        ArtistSearchFragment searchFragment = new ArtistSearchFragment();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment at the index equal to the back-stack depth, so with no entries it
        // hides the first one.
        transaction.hide(fragment.getFragmentManager().getFragments().get(
                fragment.getFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment, fragment.getString(R.string.search_artist));
        // Back removes the search screen and shows the hidden fragment again.
        transaction.addToBackStack(fragment.getString(R.string.search_artist));
        transaction.commit();
        // Returning true marks the submit as handled here.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning false leaves typing to the SearchView's default handling.
        return false;
    }
}
