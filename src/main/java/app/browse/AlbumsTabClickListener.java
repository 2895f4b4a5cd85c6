package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;

class AlbumsTabClickListener implements View.OnClickListener {
    final HomeFragment home;

    AlbumsTabClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Fragment allFragment = new AllAlbumsFragment();
        FragmentTransaction transaction = home.p().a();
        transaction.a(4097);
        transaction.c(home.p().c().get(home.p().b()));
        transaction.a(R.id.fragment, allFragment, home.getString(R.string.albums));
        transaction.a(home.getString(R.string.albums));
        transaction.a();
        ((MainActivity) home.d()).j().a(home.getString(R.string.albums));
    }
}
