/*
 * Song load callback: start signal, then success string and loaded songs.
 */
package app.music.core.interfaces;

import java.util.ArrayList;

import app.model.SongItem;

public interface SongListener {
    void onStart();

    void onEnd(String success, ArrayList<SongItem> songs);
}
