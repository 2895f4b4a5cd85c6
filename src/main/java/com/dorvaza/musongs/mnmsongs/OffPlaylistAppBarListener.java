/*
 * Fades the offline playlist's title and cover images together as its app bar scrolls up, fully
 * visible when expanded and clear when collapsed.
 */
package com.dorvaza.musongs.mnmsongs;

import android.support.design.widget.AppBarLayout;

class OffPlaylistAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistAppBarListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        // alpha = 1 - |offset / range|. For example, offset -75 with range 300 gives 0.75, and
        // offset 0 gives 1.
        activity.textTitle.setAlpha(1f - Math.abs(offset / (float) appBarLayout.getTotalScrollRange()));
        activity.imageCover.setAlpha(1f - Math.abs(offset / (float) appBarLayout.getTotalScrollRange()));
        activity.imageCoverBg.setAlpha(1f - Math.abs(offset / (float) appBarLayout.getTotalScrollRange()));
    }
}
