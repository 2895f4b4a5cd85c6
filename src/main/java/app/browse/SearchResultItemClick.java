package app.browse;

import app.callback.ItemActionCallback;

// Row tap in SearchResultFragment's list: handed to ApiClient, which calls SearchResultPlayListener.
class SearchResultItemClick implements ItemActionCallback {
    final SearchResultFragment fragment;

    SearchResultItemClick(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int pos) {
        fragment.songLoader.openItem(pos, "");
    }

    @Override
    public void onItemAction() {
    }
}
