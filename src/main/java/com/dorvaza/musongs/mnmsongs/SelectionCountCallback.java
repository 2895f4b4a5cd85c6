/*
 * Adapter callback that refreshes the action bar title with the selected count after each item
 * click; the position is unused because the adapter holds the count, and onStart does nothing.
 */
package com.dorvaza.musongs.mnmsongs;

import app.music.common.listeners.ItemActionCallback;

class SelectionCountCallback implements ItemActionCallback {

    final SelectSongActivity activity;

    SelectionCountCallback(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onClick(int position) {
        activity.getSupportActionBar().setTitle(activity.adapter.getSelectedCount() + " " + activity.getString(R.string.selected));
    }
}
