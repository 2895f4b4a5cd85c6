/*
 * Opens SongByOfflineActivity for an album tapped in OfflineAlbumsFragment, passing its id, name
 * and the albums label as the type.
 */
package app.browse;

import android.content.Intent;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByOfflineActivity;

class OfflineSongClickListener implements ItemClickCallback {
    final OfflineAlbumsFragment fragment;

    OfflineSongClickListener(OfflineAlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        Intent intent = new Intent(fragment.getActivity(), SongByOfflineActivity.class);
        // Reads the album from the adapter rather than a fragment list, so position refers to the
        // adapter's items.
        intent.putExtra("id", fragment.albumAdapter.getItem(position).getId());
        intent.putExtra("name", fragment.albumAdapter.getItem(position).getName());
        // The type extra is the localized albums label, not a fixed key.
        intent.putExtra("type", fragment.getString(R.string.albums));
        fragment.startActivity(intent);
    }
}
