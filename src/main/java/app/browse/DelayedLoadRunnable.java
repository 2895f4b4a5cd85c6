package app.browse;

class DelayedLoadRunnable implements Runnable {
    final AlbumsScrollListener owner;

    DelayedLoadRunnable(AlbumsScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.albumsFragment.isInitialized = true;
        owner.albumsFragment.loadAlbums();
    }
}
