package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
        FragmentTransaction transaction = home.p().a();
        transaction.a(4097);
        transaction.c(home.p().c().get(home.p().b()));
        transaction.a(R.id.fragment, allFragment, home.getString(R.string.artist));
        transaction.a(home.getString(R.string.artist));
        transaction.a();
        ((MainActivity) home.d()).j().a(home.getString(R.string.artist));
    }
}
