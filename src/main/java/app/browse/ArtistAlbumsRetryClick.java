package app.browse;

import android.view.View;

class ArtistAlbumsRetryClick implements View.OnClickListener {

  final AlbumsByArtistFragment fragment;
    ArtistAlbumsRetryClick(AlbumsByArtistFragment songCallback) {
        this.fragment=songCallback;
    }

    @Override
    public void onClick(View view) {
        fragment.loadAlbums();
    }
}
