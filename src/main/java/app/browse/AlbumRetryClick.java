package app.browse;

import android.view.View;

class AlbumRetryClick implements View.OnClickListener {

   final MyPlaylistFragment2 owner;
    AlbumRetryClick(MyPlaylistFragment2 myPlaylistFragment2) {
        owner=myPlaylistFragment2;
    }
    @Override
    public void onClick(View view) {
        owner.showAddPlaylistDialog();
    }
}
