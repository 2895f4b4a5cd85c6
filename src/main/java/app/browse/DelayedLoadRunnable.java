/*
 * Deferred task for the all-albums scroll listener. It marks the fragment as initialized before
 * starting the next album load.
 */
package app.browse;

class DelayedLoadRunnable implements Runnable {
    final AllAlbumsScrollListener owner;

    DelayedLoadRunnable(AllAlbumsScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.albumsFragment.isInitialized = true;
        owner.albumsFragment.loadAlbums();
    }
}
