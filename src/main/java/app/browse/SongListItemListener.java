/*
 * Passes item actions from SongListFragment's list to api.openItem with an empty type; dismissals
 * are ignored.
 */
package app.browse;

import app.listener.ItemActionCallback;

class SongListItemListener implements ItemActionCallback {
    final SongListFragment fragment;

    SongListItemListener(SongListFragment fragment) {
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
