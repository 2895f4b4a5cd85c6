/*
 * Receives paged album loads for the all-albums screen and writes the results into that fragment's
 * shared fields: album list, page counter, end flag, error message and loading flag. Each result
 * either appends a page, marks the end, or records a server error.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.music.ui.callback.AlbumsLoadCallback;
import app.model.Album;

class AlbumsPageCallback implements AlbumsLoadCallback {
    final AllAlbumsFragment albumsFragment;

    AlbumsPageCallback(AllAlbumsFragment albumsFragment) {
        this.albumsFragment = albumsFragment;
    }

    @Override
    public void onAlbumsLoadStart() {
        // The full-screen spinner appears only for the first page, so later pages keep the loaded
        // albums on screen.
        if (albumsFragment.albums.size() == 0) {
            albumsFragment.albums.clear();
            albumsFragment.emptyContainer.setVisibility(View.GONE);
            albumsFragment.albumsRecycler.setVisibility(View.GONE);
            albumsFragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlbumsLoaded(String success, ArrayList<Album> albums) {
        if (albumsFragment.getActivity() != null) {
            if (success.equals("1")) {
                if (albums.size() != 0) {
                    albumsFragment.page++;
                    albumsFragment.albums.addAll(albums);
                    albumsFragment.setupAdapter();
                } else {
                    albumsFragment.errorMessage = albumsFragment.getString(R.string.err_no_albums_found);
                    // An empty successful page sets endReached, which stops the scroll listener
                    // from asking for more.
                    albumsFragment.endReached = true;
                    albumsFragment.refreshState();
                }
            } else {
                // On a server error, page is not advanced and endReached stays unset, so a later
                // scroll requests the same page again.
                albumsFragment.errorMessage = albumsFragment.getString(R.string.err_server);
                albumsFragment.refreshState();
            }
            albumsFragment.progressBar.setVisibility(View.GONE);
            // Releases the guard that AllAlbumsScrollListener set before it posted the load.
            albumsFragment.loadingMore = false;
        }
    }
}
