package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;

class SearchAlbumsClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchAlbumsClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment allFragment = new AlbumsFragment3();
        FragmentTransaction transaction = fragment.p().a();
        transaction.a(4097);
        transaction.c(fragment.p().c().get(fragment.p().b()));
        transaction.a(R.id.fragment, allFragment, fragment.getString(R.string.search_albums));
        transaction.a(fragment.getString(R.string.search_albums));
        transaction.a();
    }
}
