/*
 * Deferred step that marks the scroll listener's fragment as having an adapter and then asks it to
 * load data again.
 */
package app.browse;

class ReloadRunnable implements Runnable {
    final LoadMoreScrollListener scrollListener;

    ReloadRunnable(LoadMoreScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fragment.adapterCreated =
                true;
        scrollListener.fragment.loadData();
    }
}
