/*
 * Fades the collapsing header in step with how far the app bar has scrolled. Each offset change
 * sets the title, image and details of the server playlist screen to the same alpha, so all three
 * fade together.
 */
package com.dorvaza.musongs.mnmsongs;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final SongByServerPlaylistActivity activity;

    AppBarOffsetListener(SongByServerPlaylistActivity songByServerPlaylistActivity) {
        this.activity = songByServerPlaylistActivity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The alpha is one minus the scrolled fraction. With a total scroll range of 200, an
        // offset of 0 gives 1.0 (fully visible), an offset of -50 gives 0.75, and an offset of
        // -200 gives 0 (hidden).
        activity.headerTitle.setAlpha(1.0f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));
        activity.headerImage.setAlpha(1.0f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));
        activity.headerDetails.setAlpha(1.0f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));

    }
}
