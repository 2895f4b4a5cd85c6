/*
 * Click handler that collapses the app bar of the given SongByMyPlaylistActivity, whichever view
 * was clicked.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class MyPlaylistCollapseClickListener implements View.OnClickListener {
    final SongByMyPlaylistActivity activity;

    MyPlaylistCollapseClickListener(SongByMyPlaylistActivity songByMyPlaylistActivity) {
        this.activity = songByMyPlaylistActivity;
    }

    @Override
    public void onClick(View v) {
        activity.appBarLayout.setExpanded(false);
    }
}
