/*
 * Album load callback: start signal, then success string and album list.
 */
package app.music.ui.callback;

import java.util.ArrayList;

import app.model.Album;

public interface AlbumsLoadCallback {
    void onAlbumsLoadStart();

    void onAlbumsLoaded(String success, ArrayList<Album> albums);
}
