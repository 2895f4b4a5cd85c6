package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;

class AlbumOpenListener implements ItemClickCallback {
    final ArtistsFragment fragment;

    AlbumOpenListener(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String cat_name) {
        Fragment fragmentClass = new AlbumsByArtistFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", fragment.artists.get(position));
        fragmentClass.m(bundle);
        FragmentTransaction manager = fragment.p().a();
        manager.a(4097);
        manager.c(fragment.p().c().get(
                fragment.p().b()));
        manager.a(R.id.fragment, fragmentClass, fragment.getString(R.string.albums));
        manager.a(fragment.getString(R.string.albums));
        manager.a();
        ((MainActivity) fragment.d()).j().a(fragment.getString(R.string.albums));
    }
}
