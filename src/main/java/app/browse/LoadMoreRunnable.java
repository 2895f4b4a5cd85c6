/*
 * Starts the next page of the all-songs list for its scroll listener.
 */
package app.browse;

class LoadMoreRunnable implements Runnable {
    final AllSongsScrollListener listener;

    LoadMoreRunnable(AllSongsScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The flag is set before loadSongs, so it is already true while that load runs.
        this.listener.fragment.isPaging = true;
        this.listener.fragment.loadSongs();
    }
}
