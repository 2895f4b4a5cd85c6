/*
 * Banner record with id, name, image and its own song list, parsed from JSON.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class BannerItem {

    private String id, name, image;
    private ArrayList<SongItem> songs;

    public BannerItem(String id, String name, String image, ArrayList<SongItem> songs) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.songs = songs;
    }

    public static BannerItem fromJson(JSONObject obj) {
        // The nested songs array is parsed with SongItem.listFromJson, so a banner without songs
        // gets an empty list rather than null.
        return new BannerItem(obj.optString("id"), obj.optString("name"), obj.optString("image"),
                SongItem.listFromJson(obj.optJSONArray("songs")));
    }

    /**
     * Keeps the array order; a null array returns an empty list.
     */
    public static ArrayList<BannerItem> listFromJson(JSONArray array) {
        ArrayList<BannerItem> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.optJSONObject(i)));
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<SongItem> getSongs() {
        return songs;
    }
}
