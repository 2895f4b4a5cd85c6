/*
 * Opens the all-songs screen from the home tab. It adds an AllSongsFragment to the R.id.fragment
 * container, hides the current fragment, and pushes the step onto the back stack under the
 * all-songs label, which also serves as the fragment tag and the new action bar title.
 */
package app.browse;

import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;

class AllSongsTabClickListener implements View.OnClickListener {
    final HomeFragment home;

    AllSongsTabClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Fragment allFragment = new AllSongsFragment();
        FragmentTransaction transaction = home.getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment at the index equal to the back-stack depth, for example index 2 when
        // two entries are stacked.
        transaction.hide(home.getFragmentManager().getFragments().get(home.getFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, allFragment, home.getString(R.string.all_songs));
        transaction.addToBackStack(home.getString(R.string.all_songs));
        transaction.commit();
        ((MainActivity) home.getActivity()).getSupportActionBar().setTitle(home.getString(R.string.all_songs));
    }
}
