/*
 * Load listener with an empty signal and a status-plus-songs result.
 */
package app.callback;

import java.util.ArrayList;

import app.model.SongItem;

public interface LoadCallback {
    void onEmpty();

    void onResult(String success, ArrayList<SongItem> songs);
}
