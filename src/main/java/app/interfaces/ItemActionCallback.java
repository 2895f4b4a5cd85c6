package app.interfaces;

// Row actions of the online playlists list.
public interface ItemActionCallback {
    void onPlaylistUpdated();

    void onItemSelected(int position);
}
