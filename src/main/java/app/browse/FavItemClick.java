/*
 * Passes a tapped favorites row position to the fragment's ApiClient with an empty second
 * argument; the no-argument action does nothing.
 */
package app.browse;

import app.callback.ItemActionCallback;

class FavItemClick implements ItemActionCallback {

    final FavSongsFragment fragment;

    FavItemClick(FavSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int pos) {
        this.fragment.apiClient.openItem(pos  , "");
    }

    @Override
    public void onItemAction() {
    }
}
