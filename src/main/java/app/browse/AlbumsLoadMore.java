/*
 * Runnable that marks the owning fragment's data as loaded, then asks it to load more albums.
 */
package app.browse;

class AlbumsLoadMore implements Runnable {

   final AlbumsScrollListener owner;
    AlbumsLoadMore(AlbumsScrollListener albumsScrollListener) {
        owner=albumsScrollListener;
    }
    @Override
    public void run() {
        owner.fragment.isDataLoaded = true;
        owner.fragment.loadAlbums();
    }
}
