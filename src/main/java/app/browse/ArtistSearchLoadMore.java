/*
 * Deferred artist page load. It marks the adapter as created so later results only refresh it,
 * then calls loadArtists.
 */
package app.browse;

class ArtistSearchLoadMore implements Runnable {
    final ArtistSearchScrollListener owner;
    ArtistSearchLoadMore(ArtistSearchScrollListener owner) {
        this.owner=owner;
    }
    @Override
    public void run() {
        owner.owner.adapterCreated = true;
        owner.owner.loadArtists();
    }
}
