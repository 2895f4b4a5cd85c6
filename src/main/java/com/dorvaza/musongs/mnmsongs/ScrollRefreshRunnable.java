/*
 * Deferred step of endless scrolling: it flags the category activity as loading more, then asks it
 * to load further songs.
 */
package com.dorvaza.musongs.mnmsongs;

class ScrollRefreshRunnable implements Runnable {
    final SongByCatScrollListener scrollListener;

    ScrollRefreshRunnable(SongByCatScrollListener songByCatScrollListener) {
        this.scrollListener = songByCatScrollListener;
    }

    @Override
    public void run() {
        scrollListener.activity.isLoadMore = true;
        scrollListener.activity.loadSongs();
    }
}
