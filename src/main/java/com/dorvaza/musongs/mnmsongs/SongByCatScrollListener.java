/*
 * Endless-scroll listener for the category song list that starts loading the next batch through a
 * posted ScrollRefreshRunnable.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class SongByCatScrollListener extends EndlessScrollListener {
    final SongByCatActivity activity;

    SongByCatScrollListener(SongByCatActivity songByCatActivity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = songByCatActivity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!activity.isAllLoaded) {
            // isLoading is set before posting, so repeated scroll callbacks start at most one
            // load; the activity has to clear it for later loads.
            if (!activity.isLoading) {
                activity.isLoading = true;
                // A zero delay still runs loadSongs on a later pass of the current thread's
                // looper, outside this callback.
                new Handler().postDelayed(new ScrollRefreshRunnable(this), 0);
            }
        }
    }
}
