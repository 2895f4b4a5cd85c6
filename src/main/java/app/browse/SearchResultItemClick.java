/*
 * Opens a tapped search result by its position through the fragment's ApiClient; the no-argument
 * action does nothing.
 */
package app.browse;

import app.callback.ItemActionCallback;

class SearchResultItemClick implements ItemActionCallback {
    final SearchResultFragment fragment;

    SearchResultItemClick(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int pos) {
        fragment.apiClient.openItem(pos, "");
    }

    @Override
    public void onItemAction() {
    }
}
