/*
 * Click handler that reloads the category's songs by calling loadSongs on the activity.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class SongByCatRefreshClickListener implements View.OnClickListener {
    final SongByCatActivity activity;

    SongByCatRefreshClickListener(SongByCatActivity songByCatActivity) {
        this.activity = songByCatActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSongs();
    }
}
