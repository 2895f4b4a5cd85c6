/*
 * Sends song taps on the offline songs screen to the activity's click listener.
 */
package com.dorvaza.musongs.mnmsongs;

class OfflineSongListener implements app.music.main.listeners.ItemActionCallback {

    final SongByOfflineActivity activity;

    OfflineSongListener(SongByOfflineActivity songByOfflineActivity) {
        this.activity = songByOfflineActivity;
    }

    @Override
    public void onItemClick(int position) {
        // Sends the position with no title text.
        activity.clickListener.onClick(position, "");
    }

    /**
     * Refresh requests from the list have no effect here.
     */
    @Override
    public void onRefresh() {
    }
}
