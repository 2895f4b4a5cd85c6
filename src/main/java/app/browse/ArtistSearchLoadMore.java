package app.browse;

class ArtistSearchLoadMore implements Runnable {
    final ArtistSearchScrollListener owner;
    ArtistSearchLoadMore(ArtistSearchScrollListener albumsScrollHandler) {
        this.owner=albumsScrollHandler;
    }
    @Override
    public void run() {
        owner.owner.adapterCreated = true;
        owner.owner.loadArtists();
    }
}
