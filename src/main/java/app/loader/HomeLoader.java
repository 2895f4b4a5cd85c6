/*
 * Loads banners, albums, artists and songs from a single POST on a background thread and delivers
 * all four lists together. showLoadingState runs on the main thread before the request.
 * onHomeDataLoaded runs after it, with status "1" on a parsed reply, or with "0" and four empty
 * lists when no JSON came back.
 */
package app.loader;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.model.Album;
import app.model.Artist;
import app.model.BannerItem;
import app.model.SongItem;
import app.music.ui.callback.HomeLoadCallback;
import okhttp3.RequestBody;

public class HomeLoader extends AsyncTask<String, String, String> {

    private final HomeLoadCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<BannerItem> banners = new ArrayList<>();
    private final ArrayList<Album> albums = new ArrayList<>();
    private final ArrayList<Artist> artists = new ArrayList<>();
    private final ArrayList<SongItem> songs = new ArrayList<>();

    public HomeLoader(HomeLoadCallback callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        callback.showLoadingState();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        // Each section is parsed on its own, so a missing key leaves only that list empty; banners
        // also carry their own nested songs.
        banners.addAll(BannerItem.listFromJson(json.optJSONArray("banners")));
        albums.addAll(Album.listFromJson(json.optJSONArray("albums")));
        artists.addAll(Artist.listFromJson(json.optJSONArray("artists")));
        songs.addAll(SongItem.listFromJson(json.optJSONArray("songs")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onHomeDataLoaded(success, banners, albums, artists, songs);
        super.onPostExecute(success);
    }
}
