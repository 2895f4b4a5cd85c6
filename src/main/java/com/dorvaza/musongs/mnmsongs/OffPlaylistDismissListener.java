/*
 * Dialog button handler with an empty onClick; choosing this button leaves the activity and player
 * state as they were.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;

class OffPlaylistDismissListener implements DialogInterface.OnClickListener {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistDismissListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
