package app.browse;

import android.view.View;

class AlbumsRetryListener implements View.OnClickListener {

    final AllAlbumsFragment fragment;

    AlbumsRetryListener(AllAlbumsFragment albumsFragment2) {
        fragment = albumsFragment2;
    }

    @Override
    public void onClick(View view) {
        fragment.loadAlbums();
    }
}
