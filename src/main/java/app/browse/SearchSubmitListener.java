/*
 * When a query is submitted from AllSongsFragment, stores it in PlayerState.searchQuery with
 * spaces as %20. It then opens a SearchResultFragment over the current screen, in a transaction
 * added to the back stack under the search string, so Back returns to the hidden screen. Text
 * changes are consumed with no effect.
 */
package app.browse;

import android.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class SearchSubmitListener implements SearchView.OnQueryTextListener {
    final AllSongsFragment fragment;

    SearchSubmitListener(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PlayerState.searchQuery = query.replace(" ", "%20");
        SearchResultFragment resultFragment = new SearchResultFragment();
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment whose index in the manager's list equals the back stack count: index
        // 0 with an empty back stack, and index 1 after one search.
        transaction.hide(this.fragment.getFragmentManager().getFragments().get(this.fragment.getFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, resultFragment, this.fragment.getString(R.string.search));
        transaction.addToBackStack(this.fragment.getString(R.string.search));
        transaction.commit();
        // Returning false leaves the submission to SearchView's default handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }
}
