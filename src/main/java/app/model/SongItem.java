/*
 * Serializable song record parsed from JSON, with every field held as a string, including duration
 * and ratings. Catalog fields are fixed at construction, while the three rating fields and
 * filePath can be changed through setters.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SongItem implements Serializable {

    private String id, title, artist, album, category, url, imageUrl, duration, description;
    /**
     * filePath is set by neither the JSON nor the constructor, so it stays null until setFilePath
     * is called.
     */
    private String totalRate, averageRating, userRate, filePath;

    public SongItem(String id, String title, String artist, String album, String category, String url,
                    String imageUrl, String duration, String description, String totalRate,
                    String averageRating, String userRate) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.category = category;
        this.url = url;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.description = description;
        this.totalRate = totalRate;
        this.averageRating = averageRating;
        this.userRate = userRate;
    }

    /**
     * Four JSON keys differ from the field names: "image" fills imageUrl, "total_rate" fills
     * totalRate, "avg_rate" fills averageRating and "user_rate" fills userRate. Absent keys become
     * empty strings.
     */
    public static SongItem fromJson(JSONObject obj) {
        return new SongItem(obj.optString("id"), obj.optString("title"), obj.optString("artist"),
                obj.optString("album"), obj.optString("category"), obj.optString("url"),
                obj.optString("image"), obj.optString("duration"), obj.optString("description"),
                obj.optString("total_rate"), obj.optString("avg_rate"), obj.optString("user_rate"));
    }

    /**
     * A null array gives an empty list; elements are converted in array order.
     */
    public static ArrayList<SongItem> listFromJson(JSONArray array) {
        ArrayList<SongItem> list = new ArrayList<>();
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

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getTotalRate() {
        return totalRate;
    }

    /**
     * Lets a song's rating figures be updated after it has been parsed, unlike the catalog fields.
     */
    public void setTotalRate(String totalRate) {
        this.totalRate = totalRate;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public String getUserRate() {
        return userRate;
    }

    public void setUserRate(String userRate) {
        this.userRate = userRate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
