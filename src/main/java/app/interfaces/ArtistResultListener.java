/*
 * Callbacks for an artist load, reporting a status string together with the artists found.
 */
package app.interfaces;

import java.util.ArrayList;

import app.model.Artist;

public interface ArtistResultListener {
    void onEmpty();

    void onResult(String success, ArrayList<Artist> artists);
}
