package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;

class OffPlaylistExitDialogListener implements DialogInterface.OnClickListener {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistExitDialogListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dbHelper.removePlaylist(activity.playlist.getId(), false);
        activity.finish();
    }
}
