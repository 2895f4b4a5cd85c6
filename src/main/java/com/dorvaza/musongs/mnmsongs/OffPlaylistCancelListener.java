/*
 * Dialog button handler whose onClick does nothing, so pressing that button has no effect beyond
 * the dialog's own default behaviour.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;

class OffPlaylistCancelListener implements DialogInterface.OnClickListener {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistCancelListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
