/*
 * Passes a tapped recent row position to the fragment's ApiClient, reached through the load task
 * that built the adapter; the no-argument action does nothing.
 */
package app.browse;

import app.callback.ItemActionCallback;

class RecentItemClick implements ItemActionCallback {

    final RecentLoadTask task;

    RecentItemClick(RecentLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemAction(int pos) {
        this.task.fragment.apiClient.openItem(pos, "");
    }

    @Override
    public void onItemAction() {
    }
}
