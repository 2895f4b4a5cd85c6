package app.browse;

import android.support.v4.app.FragmentTransaction;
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
        PlayerState.searchQuery = query.replace(" ", "%20");
        ArtistSearchFragment fragmentClass = new ArtistSearchFragment();
        FragmentTransaction manager = fragment.p().a();
        manager.a(4097);
        manager.c(fragment.p().c().get(
                fragment.p().b()));
        manager.a(R.id.fragment, fragmentClass, fragment.getString(R.string.search_artist));
        manager.a(fragment.getString(R.string.search_artist));
        manager.a();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
