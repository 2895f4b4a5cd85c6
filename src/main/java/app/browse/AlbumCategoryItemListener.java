/*
 * Opens the song list for an album tapped in the all-albums grid. It reads the album at the tapped
 * position from the fragment's adapter and launches SongByCatActivity with the album's type, id
 * and name as extras.
 */
package app.browse;

import android.content.Intent;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByCatActivity;

import app.interfaces.ItemClickCallback;

class AlbumCategoryItemListener implements ItemClickCallback {
    final AllAlbumsFragment albumsFragment;

    AlbumCategoryItemListener(AllAlbumsFragment albumsFragment) {
        this.albumsFragment = albumsFragment;
    }

    @Override
    public void onItemClick(int pos, String type) {
        Intent catIntent = new Intent(albumsFragment.getActivity(), SongByCatActivity.class);
        // The type extra carries the localized albums label, which is read from resources when the
        // tap happens.
        catIntent.putExtra("type", albumsFragment.getString(R.string.albums));
        catIntent.putExtra("id", albumsFragment.albumsAdapter.getItem(pos).getId());
        catIntent.putExtra("name", albumsFragment.albumsAdapter.getItem(pos).getName());
        albumsFragment.startActivity(catIntent);
    }
}
