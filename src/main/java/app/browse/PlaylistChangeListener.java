package app.browse;

import app.interfaces.ItemActionCallback;

class PlaylistChangeListener implements ItemActionCallback {
    final MyPlaylistFragment2 fragment;

    PlaylistChangeListener(MyPlaylistFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaylistUpdated() {
        fragment.showPlaylists();
    }

    @Override
    public void onItemSelected(int position) {
        fragment.apiClient.openItem(position, "");
    }
}
