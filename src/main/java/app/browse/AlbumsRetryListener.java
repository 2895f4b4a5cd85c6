/*
 * Retry button handler on the albums error view, which simply runs the album load again.
 */
package app.browse;

import android.view.View;

class AlbumsRetryListener implements View.OnClickListener {

    final AllAlbumsFragment fragment;

    AlbumsRetryListener(AllAlbumsFragment allAlbumsFragment) {
        fragment = allAlbumsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadAlbums();
    }
}
