package app.browse;

class AlbumLoadMore implements Runnable {
    final AlbumsScrollHandler owner;
    AlbumLoadMore(AlbumsScrollHandler albumsScrollHandler) {
        this.owner=albumsScrollHandler;
    }
    @Override
    public void run() {
        owner.owner.adapterCreated = true;
        owner.owner.loadArtists();
    }
}
