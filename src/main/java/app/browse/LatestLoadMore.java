/*
 * Deferred load of the next latest page. It marks the adapter as created so the results only
 * refresh it and can update the player queue, then calls loadSongs.
 */
package app.browse;

class LatestLoadMore implements Runnable {

   final LatestScrollListener owner;
    LatestLoadMore(LatestScrollListener latestScrollListener) {
        owner=latestScrollListener;
    }
    @Override
    public void run() {
        owner.owner.adapterCreated = true;
        owner.owner.loadSongs();
    }
}
