/*
 * Serializable playlist record holding an id, a name and a song list; only the id and name have
 * getters.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {

    private String id, name;
    private ArrayList<SongItem> songs;

    public Playlist(String id, String name, ArrayList<SongItem> songs) {
        this.id = id;
        this.name = name;
        this.songs = songs;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
