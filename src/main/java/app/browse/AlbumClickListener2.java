package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;

class AlbumClickListener2 implements ItemClickCallback {

   final ArtistSearchFragment owner;
    AlbumClickListener2(ArtistSearchFragment artistSearchFragment) {
        owner=artistSearchFragment;
    }
    @Override
    public void onItemClick(int position, String type) {
        Fragment fragment = new AlbumsByArtistFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", owner.artists.get(position));
        fragment.m(bundle);

        FragmentTransaction ft = owner.p().a();
        ft.a(4097);
        ft.c((Fragment) owner.p().c().get(owner.p().b()));
        ft.a(R.id.fragment, fragment, owner.getString(R.string.albums));
        ft.a(owner.getString(R.string.albums));
        ft.a();

        ((MainActivity) owner.d()).j().a(owner.getString(R.string.albums));
    }
}
