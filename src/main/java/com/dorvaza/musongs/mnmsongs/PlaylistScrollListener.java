/*
 * Drives endless scrolling for a server playlist. When the scroll base calls onLoadMore, it adds a
 * placeholder entry and posts a LoadMoreRunnable that fetches the next page.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

class PlaylistScrollListener extends com.dorvaza.musongs.utils.EndlessScrollListener {

    final SongByServerPlaylistActivity activity;

    PlaylistScrollListener(SongByServerPlaylistActivity songByServerPlaylistActivity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = songByServerPlaylistActivity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Nothing happens while a page is loading or the list is marked over, so each trigger adds
        // at most one placeholder.
        if (!activity.isOver && !activity.isLoading) {
            activity.isLoading = true;
            // null entry acts as the loading row at the end of the list
            activity.songList.add(null);
            activity.adapter.notifyItemInserted(activity.songList.size());
            new Handler().postDelayed(new LoadMoreRunnable(this), 0L);
        }
    }
}
