package app.browse;

// Class: RefreshTask
class RefreshTask implements Runnable {

    final AlbumScrollListener scrollListener;

    RefreshTask(AlbumScrollListener albumScrollListener) {
        scrollListener = albumScrollListener;
    }

    @Override
    public void run() {
        scrollListener.owner.refreshing = true;
        scrollListener.owner.loadAlbums();
    }
}
