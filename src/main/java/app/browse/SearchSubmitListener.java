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
        SearchResultFragment f = new SearchResultFragment();
        FragmentTransaction t = this.fragment.getFragmentManager().beginTransaction();
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        t.hide(this.fragment.getFragmentManager().getFragments().get(this.fragment.getFragmentManager().getBackStackEntryCount()));
        t.add(R.id.fragment, f, this.fragment.getString(R.string.search));
        t.addToBackStack(this.fragment.getString(R.string.search));
        t.commit();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }
}
