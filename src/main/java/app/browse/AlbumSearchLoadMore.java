/*
 * Runnable that sets the owner's adapterCreated flag and then asks it to load albums again.
 */
package app.browse;

class AlbumSearchLoadMore implements Runnable {

    final AlbumScrollListener scrollListener;

    AlbumSearchLoadMore(AlbumScrollListener albumScrollListener) {
        scrollListener = albumScrollListener;
    }

    @Override
    public void run() {
        scrollListener.owner.adapterCreated = true;
        scrollListener.owner.loadAlbums();
    }
}
