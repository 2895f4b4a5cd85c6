package com.dorvaza.musongs.mnmsongs;

import android.support.design.widget.AppBarLayout;

class MyPlaylistAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    final SongByMyPlaylistActivity activity;

    MyPlaylistAppBarListener(SongByMyPlaylistActivity songByMyPlaylistActivity) {
        this.activity = songByMyPlaylistActivity;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        activity.textTitle.setAlpha((float) 1 - Math.abs(offset / (float) appBarLayout.getTotalScrollRange()));
        activity.imageCover.setAlpha((float) 1 - Math.abs(offset / (float) appBarLayout.getTotalScrollRange()));
        activity.imageCoverBg.setAlpha((float) 1 - Math.abs(offset / (float) appBarLayout.getTotalScrollRange()));
    }
}
