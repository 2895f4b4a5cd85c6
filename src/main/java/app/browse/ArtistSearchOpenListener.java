/*
 * Opens an artist's albums when an artist search result is tapped. The artist at that position
 * goes into a new AlbumsByArtistFragment as the serialized "item" argument. That fragment is added
 * over the current one and pushed on the back stack, and the action bar title changes to the
 * albums label.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;

class ArtistSearchOpenListener implements ItemClickCallback {

   final ArtistSearchFragment owner;
    ArtistSearchOpenListener(ArtistSearchFragment artistSearchFragment) {
        owner=artistSearchFragment;
    }
    @Override
    public void onItemClick(int position, String type) {
        Fragment fragment = new AlbumsByArtistFragment();
        Bundle bundle = new Bundle();
        // The position indexes owner.artists directly, so it must be within that list's bounds.
        bundle.putSerializable("item", owner.artists.get(position));
        fragment.setArguments(bundle);

        FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment to hide is picked by index equal to the back stack count. With an empty
        // stack that is the first fragment in the manager's list.
        ft.hide(owner.getFragmentManager().getFragments().get(owner.getFragmentManager().getBackStackEntryCount()));
        ft.add(R.id.fragment, fragment, owner.getString(R.string.albums));
        ft.addToBackStack(owner.getString(R.string.albums));
        ft.commit();

        ((MainActivity) owner.getActivity()).getSupportActionBar().setTitle(owner.getString(R.string.albums));
    }
}
