package app.browse;

import android.view.View;

class SongsRetryClick implements View.OnClickListener {

  final AlbumsByArtistFragment fragment;
    SongsRetryClick(AlbumsByArtistFragment songCallback) {
        this.fragment=songCallback;
    }

    @Override
    public void onClick(View view) {
        fragment.loadAlbums();
    }
}
