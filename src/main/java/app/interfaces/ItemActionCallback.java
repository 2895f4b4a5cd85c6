/*
 * Playlist hooks: an update notice and item selection by row position.
 */
package app.interfaces;

public interface ItemActionCallback {
    void onPlaylistUpdated();

    void onItemSelected(int position);
}
