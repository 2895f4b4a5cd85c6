/*
 * Search box handler on the home screen. Typing is ignored, and on submit the query is stored in
 * PlayerState and the home fragment is hidden under a new SearchFragment on the same container.
 */
package app.browse;

import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class HomeQueryListener implements SearchView.OnQueryTextListener {

    final HomeFragment homeFragment;

    HomeQueryListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling; nothing is
        // searched until submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Spaces become %20 before the query is stored, so "red sky" is saved as "red%20sky".
        // SearchFragment.loadResults reads this static field when it builds its request.
        PlayerState.searchQuery = query.replace(" ", "%20");
        Fragment searchFragment = new SearchFragment();
        FragmentManager manager = homeFragment.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Home is hidden rather than replaced, so its views and loaded lists stay in memory under
        // the home tag while search is on top.
        transaction.hide(manager.findFragmentByTag(homeFragment.getString(R.string.home)));
        transaction.add(R.id.fragment, searchFragment, homeFragment.getString(R.string.search));
        // Adding the transaction to the back stack lets the back button pop the search fragment
        // and show the hidden home fragment again.
        transaction.addToBackStack(homeFragment.getString(R.string.search));
        transaction.commit();
        return true;
    }
}
