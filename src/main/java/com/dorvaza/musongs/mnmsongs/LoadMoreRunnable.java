package com.dorvaza.musongs.mnmsongs;

class LoadMoreRunnable implements Runnable {

    final PlaylistScrollListener loadMore;

    LoadMoreRunnable(PlaylistScrollListener playlistScrollListener) {
        this.loadMore = playlistScrollListener;
    }

    @Override
    public void run() {
        loadMore.activity.isLoadMore = true;
        loadMore.activity.loadSongs();
    }
}
