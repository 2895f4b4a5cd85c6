package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

// Class: HomeQueryListener
class HomeQueryListener implements SearchView.OnQueryTextListener {

    final HomeFragment homeFragment;

    HomeQueryListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        PlayerState.searchQuery = query.replace(" ", "%20");
        Fragment searchFragment = new SearchFragment();
        FragmentManager manager = homeFragment.p();
        FragmentTransaction transaction = manager.a();
        transaction.a(4097);
        Fragment fragment = manager.findFragmentByTag(homeFragment.getString(R.string.home));
        transaction.c(fragment);
        transaction.a(R.id.fragment, searchFragment, homeFragment.getString(R.string.search));
        transaction.a(homeFragment.getString(R.string.search));
        transaction.a();
        return true;
    }
}
