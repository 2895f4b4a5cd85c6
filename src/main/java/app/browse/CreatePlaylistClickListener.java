package app.browse;

import android.view.View;

class CreatePlaylistClickListener implements View.OnClickListener {

   final OnlinePlaylistFragment owner;
    CreatePlaylistClickListener(OnlinePlaylistFragment myPlaylistFragment2) {
        owner=myPlaylistFragment2;
    }
    @Override
    public void onClick(View view) {
        owner.showAddPlaylistDialog();
    }
}
