package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

class AlbumSearchQueryListener implements SearchView.OnQueryTextListener {
    final AllAlbumsFragment albumsFragment;

    AlbumSearchQueryListener(AllAlbumsFragment albumsFragment) {
        this.albumsFragment = albumsFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PlayerState.searchQuery = query.replace(" ", "%20");
        Fragment allFragment = new AlbumsFragment3();
        FragmentTransaction transaction = albumsFragment.p().a();
        transaction.a(4097);
        transaction.c(albumsFragment.p().c().get(albumsFragment.p().b()));
        transaction.a(R.id.fragment, allFragment, albumsFragment.getString(R.string.search_albums));
        transaction.a(albumsFragment.getString(R.string.search_albums));
        transaction.a();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
