package app.browse;

import android.view.View;

// Class: AlbumsRetryListener
class AlbumsRetryListener implements View.OnClickListener {

    final AlbumsFragment2 fragment;

    AlbumsRetryListener(AlbumsFragment2 albumsFragment2) {
        fragment = albumsFragment2;
    }

    @Override
    public void onClick(View view) {
        fragment.loadAlbums();
    }
}
