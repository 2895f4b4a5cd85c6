/*
 * Single hook; PlaylistAdapter calls it with the tapped row's shown position.
 */
package app.listener;

public interface PlayListCallback {
    void onPlayClick(int position);
}
