/*
 * Opens the song list screen from the artist album view. An empty type opens the tapped album from
 * the fragment's album adapter; "all" opens every song of the fragment's artist; any other type
 * starts the screen with no extras.
 */
package app.browse;

import android.content.Intent;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByCatActivity;

import app.interfaces.ItemClickCallback;

class CategoryClickListener implements ItemClickCallback {

    final AlbumsByArtistFragment fragment;

    CategoryClickListener(AlbumsByArtistFragment albumsByArtistFragment) {
        fragment = albumsByArtistFragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        Intent songIntent = new Intent(fragment.getActivity(), SongByCatActivity.class);
        // Only the type string decides the target. For "all" the position is ignored and the
        // fragment's artist supplies the id and name.
        switch (type) {
            case "":
                songIntent.putExtra("type", fragment.getString(R.string.albums));
                songIntent.putExtra("id", fragment.albumAdapter.getItem(position).getId());
                songIntent.putExtra("name", fragment.albumAdapter.getItem(position).getName());
                break;
            case "all":
                songIntent.putExtra("type", fragment.getString(R.string.artist));
                songIntent.putExtra("id", fragment.artist.getId());
                songIntent.putExtra("name", fragment.artist.getName());
                break;
        }
        fragment.startActivity(songIntent);
    }
}
