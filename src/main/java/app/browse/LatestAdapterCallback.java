package app.browse;

import app.interfaces.ItemActionCallback;

class LatestAdapterCallback implements ItemActionCallback {

    final LatestFragment owner;
    LatestAdapterCallback(LatestFragment latestFragment) {
        owner=latestFragment;
    }
    @Override
    public void onItemClick(int position) {
        owner.loader.selectItem(position, "");
    }

    @Override
    public void onEmpty() {
    }
}
