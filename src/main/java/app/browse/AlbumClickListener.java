/*
 * Opens the song list screen for an album tapped in the search fragment's results, passing the
 * album's type label, id and name as intent extras.
 */
package app.browse;

import android.content.Intent;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByCatActivity;

import app.interfaces.ItemClickCallback;

class AlbumClickListener implements ItemClickCallback {

    final AlbumSearchFragment fragment;

    AlbumClickListener(AlbumSearchFragment albumSearchFragment) {
        fragment = albumSearchFragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        Intent songIntent = new Intent(fragment.getActivity(), SongByCatActivity.class);
        songIntent.putExtra("type", fragment.getString(R.string.albums));
        // The position comes from the touch callback and indexes the fragment's adapter directly,
        // so it must still be within that adapter's current items.
        songIntent.putExtra("id", fragment.adapter.getItem(position).getId());
        songIntent.putExtra("name", fragment.adapter.getItem(position).getName());
        fragment.startActivity(songIntent);
    }
}
