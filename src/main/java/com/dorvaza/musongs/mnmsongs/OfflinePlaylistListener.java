/*
 * Connects list actions on the offline playlist screen to that activity.
 */
package com.dorvaza.musongs.mnmsongs;

class OfflinePlaylistListener implements app.music.main.listeners.ItemActionCallback {

    final SongByOFFPlaylistActivity activity;

    OfflinePlaylistListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    /**
     * Hands the position to the activity's shared click listener with no title text.
     */
    @Override
    public void onItemClick(int position) {
        activity.clickListener.onClick(position, "");
    }

    /**
     * Reloads the playlist's songs through the activity.
     */
    @Override
    public void onRefresh() {
        activity.refreshSongs();
    }
}
