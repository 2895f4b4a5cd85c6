/*
 * Opens the album list for an artist tapped in ArtistsFragment. It passes the Artist to a new
 * AlbumsByArtistFragment, hides the visible fragment, adds the new one on the back stack and sets
 * the action bar title to the albums label.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;

class AlbumOpenListener implements ItemClickCallback {
    final ArtistsFragment fragment;

    AlbumOpenListener(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        Fragment albumsFragment = new AlbumsByArtistFragment();
        Bundle bundle = new Bundle();
        // AlbumsByArtistFragment reads this Artist back under the same "item" key in onCreateView,
        // so the key must match there.
        bundle.putSerializable("item", fragment.artists.get(position));
        albumsFragment.setArguments(bundle);
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Picks the fragment to hide by back-stack depth: with no entries it hides index 0 and
        // after one push index 1, which relies on one added fragment per back-stack entry.
        transaction.hide(fragment.getFragmentManager().getFragments().get(
                fragment.getFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, albumsFragment, fragment.getString(R.string.albums));
        // With the transaction on the back stack, Back reverses it, removing the albums screen and
        // showing the hidden fragment again.
        transaction.addToBackStack(fragment.getString(R.string.albums));
        transaction.commit();
        ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.getString(R.string.albums));
    }
}
