/*
 * Passes a tapped row position in the online list to the fragment's ApiClient with an empty second
 * argument; the no-argument action does nothing.
 */
package app.browse;

import app.callback.ItemActionCallback;

class OnlineItemClick implements ItemActionCallback {

    final AllSongsFragment fragment;

    OnlineItemClick(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int pos) {
        this.fragment.apiClient.openItem(pos, "");
    }

    @Override
    public void onItemAction() {
    }
}
