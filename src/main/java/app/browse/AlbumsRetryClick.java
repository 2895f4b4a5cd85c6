package app.browse;

import android.view.View;

class AlbumsRetryClick implements View.OnClickListener {

   final AlbumsFragment3  owner;
    AlbumsRetryClick(AlbumsFragment3 albumsFragment3) {
        owner=albumsFragment3;
    }
    @Override
    public void onClick(View view) {
        owner.loadAlbums();
    }
}
