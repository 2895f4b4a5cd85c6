/*
 * Deferred step that marks the fragment's adapter as already created and then requests the next
 * page of artists.
 */
package app.browse;

class ArtistsLoadMore implements Runnable {
    final ArtistScrollListener scrollListener;

    ArtistsLoadMore(ArtistScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fragment.adapterCreated = true;
        scrollListener.fragment.loadArtists();
    }
}
