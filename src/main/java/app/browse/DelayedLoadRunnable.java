package app.browse;

class DelayedLoadRunnable implements Runnable {
    final EndlessScrollListener2 owner;

    DelayedLoadRunnable(EndlessScrollListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.albumsFragment.isInitialized = true;
        owner.albumsFragment.loadAlbums();
    }
}
