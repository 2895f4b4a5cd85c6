package app.browse;

class ReloadRunnable implements Runnable {
    final LoadMoreScrollListener fragment;

    ReloadRunnable(LoadMoreScrollListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fragment.adapterCreated =
                true;
        fragment.fragment.loadData();
    }
}
