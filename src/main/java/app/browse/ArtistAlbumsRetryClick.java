/*
 * Retry button handler for the artist album screen. It calls the fragment's loadAlbums again.
 */
package app.browse;

import android.view.View;

class ArtistAlbumsRetryClick implements View.OnClickListener {

  final AlbumsByArtistFragment fragment;
    ArtistAlbumsRetryClick(AlbumsByArtistFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadAlbums();
    }
}
