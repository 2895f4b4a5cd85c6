/*
 * Opens the full album results from the search screen. It adds an AlbumSearchFragment to the
 * R.id.fragment container over the hidden current fragment and pushes the step onto the back
 * stack, using the search-albums label as both tag and entry name.
 */
package app.browse;

import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;

class SearchAlbumsClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchAlbumsClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment allFragment = new AlbumSearchFragment();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(fragment.getFragmentManager().getFragments().get(fragment.getFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, allFragment, fragment.getString(R.string.search_albums));
        transaction.addToBackStack(fragment.getString(R.string.search_albums));
        transaction.commit();
    }
}
