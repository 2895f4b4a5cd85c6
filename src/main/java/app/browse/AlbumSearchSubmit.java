package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
        PlayerState.searchQuery = query.replace(" ", "%20");
        AlbumsFragment3 fragment2 = new AlbumsFragment3();
        FragmentTransaction ft = fragment.p().a();
        ft.a(4097);
        ft.c((Fragment) fragment.p().c().get(fragment.p().b()));
        ft.a(R.id.fragment, fragment2, fragment.getString(R.string.search_albums));
        ft.a(fragment.getString(R.string.search_albums));
        ft.a();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
