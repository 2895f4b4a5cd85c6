/*
 * Runs a search request off the main thread and splits the JSON reply into songs, artists and
 * albums. onSearchStart fires on the main thread first. onSearchResults then gets "1" and the
 * three lists, or "0" with all three empty when the request returns no JSON.
 */
package app.loader;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.model.Album;
import app.model.Artist;
import app.model.SongItem;
import app.music.ui.callback.SearchLoadCallback;
import okhttp3.RequestBody;

public class SearchLoader extends AsyncTask<String, String, String> {

    private final SearchLoadCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<SongItem> songs = new ArrayList<>();
    private final ArrayList<Artist> artists = new ArrayList<>();
    private final ArrayList<Album> albums = new ArrayList<>();

    public SearchLoader(SearchLoadCallback callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        callback.onSearchStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        // Missing arrays yield empty lists without turning the status to "0", so an empty result
        // and a failed request differ only by the status string.
        songs.addAll(SongItem.listFromJson(json.optJSONArray("songs")));
        artists.addAll(Artist.listFromJson(json.optJSONArray("artists")));
        albums.addAll(Album.listFromJson(json.optJSONArray("albums")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onSearchResults(success, songs, artists, albums);
        super.onPostExecute(success);
    }
}
