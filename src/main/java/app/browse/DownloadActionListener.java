/*
 * Passes item actions from a list callback to the downloads fragment's api so the chosen position
 * opens; dismissal is ignored.
 */
package app.browse;

import app.listener.ItemActionCallback;

class DownloadActionListener implements ItemActionCallback {
    final DownloadsFragment fragment;

    DownloadActionListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemAction(int position) {
        // The second argument is always an empty string.
        this.fragment.api.openItem(position, "");
    }
}
