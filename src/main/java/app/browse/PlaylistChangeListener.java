/*
 * Forwards adapter events from the playlist grid to OnlinePlaylistFragment: a change refreshes the
 * empty state, and a selection opens the item through the fragment's ApiClient.
 */
package app.browse;

import app.interfaces.ItemActionCallback;

class PlaylistChangeListener implements ItemActionCallback {
    final OnlinePlaylistFragment fragment;

    PlaylistChangeListener(OnlinePlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaylistUpdated() {
        // Rechecks the list size so the empty panel appears after the last playlist goes.
        fragment.showPlaylists();
    }

    @Override
    public void onItemSelected(int position) {
        fragment.apiClient.openItem(position, "");
    }
}
