package app.browse;

import app.listener.ItemActionCallback;

class DownloadItemListener implements ItemActionCallback {
    final SongListFragment fragment;

    DownloadItemListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemAction(int position) {
        this.fragment.api.openItem(position, "");
    }
}
