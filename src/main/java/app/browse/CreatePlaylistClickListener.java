/*
 * Opens the add-playlist dialog on the online playlist screen when clicked.
 */
package app.browse;

import android.view.View;

class CreatePlaylistClickListener implements View.OnClickListener {

   final OnlinePlaylistFragment owner;
    CreatePlaylistClickListener(OnlinePlaylistFragment fragment) {
        owner=fragment;
    }
    @Override
    public void onClick(View view) {
        owner.showAddPlaylistDialog();
    }
}
