/*
 * Opens the artists screen from the home tab. It adds an ArtistsFragment to the R.id.fragment
 * container over the hidden current fragment and pushes the step onto the back stack under the
 * artist label, which also serves as the tag and the action bar title.
 */
package app.browse;

import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;

class ArtistTabClickListener implements View.OnClickListener {
    final HomeFragment home;

    ArtistTabClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Fragment allFragment = new ArtistsFragment();
        FragmentTransaction transaction = home.getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment at the index equal to the back-stack depth, for example index 0 with
        // an empty stack.
        transaction.hide(home.getFragmentManager().getFragments().get(home.getFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, allFragment, home.getString(R.string.artist));
        transaction.addToBackStack(home.getString(R.string.artist));
        transaction.commit();
        ((MainActivity) home.getActivity()).getSupportActionBar().setTitle(home.getString(R.string.artist));
    }
}
