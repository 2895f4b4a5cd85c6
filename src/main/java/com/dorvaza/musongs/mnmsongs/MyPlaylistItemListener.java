/*
 * Adapter callback for the personal playlist screen: item clicks go to the activity's
 * clickListener with an empty value, and list changes make the activity run setEmpty.
 */
package com.dorvaza.musongs.mnmsongs;

import app.music.core.interfaces.ItemActionCallback;

class MyPlaylistItemListener implements ItemActionCallback {
    final SongByMyPlaylistActivity activity;

    MyPlaylistItemListener(SongByMyPlaylistActivity songByMyPlaylistActivity) {
        this.activity = songByMyPlaylistActivity;
    }

    @Override
    public void onItemClick(int position) {
        activity.clickListener.onClick(position, "");
    }

    @Override
    public void onListChanged() {
        activity.setEmpty();
    }
}
