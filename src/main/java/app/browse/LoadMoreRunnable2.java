package app.browse;

class LoadMoreRunnable2 implements Runnable {
    final ArtistScrollListener scrollListener;

    LoadMoreRunnable2(ArtistScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fragment.adapterCreated = true;
        scrollListener.fragment.loadArtists();
    }
}
