package app.browse;

import android.view.View;

class AlbumsRetryClick implements View.OnClickListener {

   final AlbumSearchFragment  owner;
    AlbumsRetryClick(AlbumSearchFragment albumsFragment3) {
        owner=albumsFragment3;
    }
    @Override
    public void onClick(View view) {
        owner.loadAlbums();
    }
}
