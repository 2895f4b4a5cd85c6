/*
 * Adapter callback for the latest songs list. A row tap goes to apiClient.openItem with the
 * position and an empty type. An empty-list notice has no effect.
 */
package app.browse;

import app.music.ui.callback.ItemActionCallback;

class LatestAdapterCallback implements ItemActionCallback {

    final LatestFragment owner;
    LatestAdapterCallback(LatestFragment latestFragment) {
        owner=latestFragment;
    }
    @Override
    public void onItemClick(int position) {
        owner.apiClient.openItem(position, "");
    }

    @Override
    public void onEmpty() {
    }
}
