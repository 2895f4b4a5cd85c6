package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
        SearchResultFragment f = new SearchResultFragment();
        FragmentTransaction t = this.fragment.p().a();
        t.a(4097);
        t.c((Fragment) this.fragment.p().c().get(this.fragment.p().b()));
        t.a(R.id.fragment, f, this.fragment.getString(R.string.search));
        t.a(this.fragment.getString(R.string.search));
        t.a();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }
}
