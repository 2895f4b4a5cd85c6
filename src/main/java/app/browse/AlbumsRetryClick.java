/*
 * Retry button handler for the album search error panel. It reruns loadAlbums for the current
 * page.
 */
package app.browse;

import android.view.View;

class AlbumsRetryClick implements View.OnClickListener {

   final AlbumSearchFragment  owner;
    AlbumsRetryClick(AlbumSearchFragment albumSearchFragment) {
        owner=albumSearchFragment;
    }
    @Override
    public void onClick(View view) {
        owner.loadAlbums();
    }
}
