/*
 * Fetches the next playlist page by marking the activity's load as a load-more, then calling its
 * song loader.
 */
package com.dorvaza.musongs.mnmsongs;

class LoadMoreRunnable implements Runnable {

    final PlaylistScrollListener scrollListener;

    LoadMoreRunnable(PlaylistScrollListener playlistScrollListener) {
        this.scrollListener = playlistScrollListener;
    }

    @Override
    public void run() {
        scrollListener.activity.isLoadMore = true;
        scrollListener.activity.loadSongs();
    }
}
