/*
 * Click handler that reloads the offline playlist's songs by calling loadSongs on the given
 * activity, whichever view was clicked.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class OffPlaylistRefreshClickListener implements View.OnClickListener {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistRefreshClickListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSongs();
    }
}
