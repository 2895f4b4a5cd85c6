/*
 * Deletes the shown playlist from the local database when the dialog button is pressed, then
 * closes the screen that displayed it.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;

class OffPlaylistDeleteListener implements DialogInterface.OnClickListener {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistDeleteListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dbHelper.removePlaylist(activity.playlist.getId(), false);
        activity.finish();
    }
}
