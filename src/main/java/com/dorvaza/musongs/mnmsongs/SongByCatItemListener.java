/*
 * Adapter callback for the category screen that forwards item clicks to the activity's
 * clickListener with an empty value and ignores list changes.
 */
package com.dorvaza.musongs.mnmsongs;

import app.music.core.interfaces.ItemActionCallback;

class SongByCatItemListener implements ItemActionCallback {
    final SongByCatActivity activity;

    SongByCatItemListener(SongByCatActivity songByCatActivity) {
        this.activity = songByCatActivity;
    }

    @Override
    public void onItemClick(int position) {
        activity.clickListener.onClick(position, "");
    }

    @Override
    public void onListChanged() {
    }
}
