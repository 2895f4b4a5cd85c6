/*
 * Album load listener with an empty signal and a status-plus-albums result.
 */
package app.interfaces;

import java.util.ArrayList;

import app.model.Album;

public interface AlbumsLoadCallback {
    void onEmpty();

    void onAlbumsLoaded(String success, ArrayList<Album> albums);
}
