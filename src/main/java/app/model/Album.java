/*
 * Serializable album record with id, name and image, built from JSON objects.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Album implements Serializable {

    private String id, name, image;

    public Album(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public static Album fromJson(JSONObject obj) {
        // optString yields an empty string for an absent key, so these fields are never null.
        return new Album(obj.optString("id"), obj.optString("name"), obj.optString("image"));
    }

    /**
     * A null array, as from a missing key, gives an empty list; otherwise the order follows the
     * array.
     */
    public static ArrayList<Album> listFromJson(JSONArray array) {
        ArrayList<Album> list = new ArrayList<>();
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
}
