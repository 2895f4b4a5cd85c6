/*
 * Applies the album search task's results to the owning fragment. Before loading, an empty screen
 * switches to the spinner. After loading, a non-empty page is appended and the page counter
 * advances, an empty page marks the end of results, and a failed request records a server error.
 */
package app.browse;

import android.view.View;

import app.interfaces.AlbumsLoadCallback;
import app.model.Album;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

class AlbumSearchCallback implements AlbumsLoadCallback {

   final AlbumSearchFragment owner;
    AlbumSearchCallback(AlbumSearchFragment albumSearchFragment) {
        owner=albumSearchFragment;
    }

    @Override
    public void onEmpty() {
        // The spinner only replaces the screen while no albums are held, so later pages keep the
        // grid visible.
        if (owner.albums.size() == 0) {
            owner.albums.clear();
            owner.emptyView.setVisibility(View.GONE);
            owner.list.setVisibility(View.GONE);
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlbumsLoaded(String success, ArrayList<Album> albums) {
        // Results are dropped if the fragment is no longer attached, because getString and the
        // views need a host activity.
        if (owner.getActivity() != null) {
            // A success flag of "1" means the request worked. An empty list then means there are
            // no more pages, so endReached stops the scroll listener.
            if (success.equals("1")) {
                if (albums.size() != 0) {
                    owner.page = owner.page + 1;
                    owner.albums.addAll(albums);
                    owner.showAlbums();
                } else {
                    owner.errorMessage = owner.getString(R.string.err_no_albums_found);
                    owner.endReached = true;
                    owner.showEmptyState();
                }
            } else {
                owner.errorMessage =owner. getString(R.string.err_server);
                owner.showEmptyState();
            }
            owner.progressBar.setVisibility(View.GONE);
            // Clearing loadingMore lets the scroll listener request the next page.
            owner.loadingMore = false;
        }
    }
}
