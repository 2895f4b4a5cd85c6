/*
 * Applies album loading results to AlbumsByArtistFragment. Before loading, an empty screen
 * switches to the spinner. After loading, a non-empty page is appended and the page counter
 * advances, an empty page marks the end, and a failed request records a server error. The progress
 * bar is then hidden and the loading flag cleared.
 */
package app.browse;

import android.view.View;

import app.interfaces.AlbumsLoadCallback;
import app.model.Album;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

class AlbumsCallback implements AlbumsLoadCallback {

  final AlbumsByArtistFragment fragment;
    AlbumsCallback(AlbumsByArtistFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onEmpty() {
        // The spinner replaces the screen only while no albums are held yet, so later pages leave
        // the list visible.
        if (fragment.albums.size() == 0) {
            fragment.albums.clear();
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.albumList.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlbumsLoaded(String success, ArrayList<Album> albums) {
        // Results are ignored once the fragment is detached, since getString needs a host.
        if (fragment.getActivity() != null) {
            // A success flag of "1" means the request worked. For example, three albums append and
            // move page from 1 to 2, while zero albums set endReached.
            if (success.equals("1")) {
                if (albums.size() != 0) {
                    fragment.page = fragment. page + 1;
                    fragment.albums.addAll(albums);
                    fragment.showAlbums();
                } else {
                    fragment.errorMessage = fragment.getString(R.string.err_no_albums_found);
                    fragment.endReached = true;
                    fragment.showEmptyState();
                }
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_server);
                fragment.showEmptyState();
            }
            fragment.progressBar.setVisibility(View.GONE);
            // Clearing the flag allows the next load-more request.
            fragment.loadingMore = false;
        }
    }
}
