/*
 * Song load listener; LatestSongsTask calls onEmpty first, then onSongsLoaded.
 */
package app.interfaces;

import java.util.ArrayList;

import app.model.SongItem;

public interface SongsCallback {
    void onEmpty();

    void onSongsLoaded(String success, ArrayList<SongItem> songs);
}
