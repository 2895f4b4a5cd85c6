/*
 * Posts one request off the main thread and parses the albums array of the JSON reply.
 * onAlbumsLoadStart runs on the main thread first. onAlbumsLoaded then receives "1" with the
 * albums, or "0" with an empty list when no JSON came back.
 */
package app.loader;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.model.Album;
import app.music.ui.callback.AlbumsLoadCallback;
import okhttp3.RequestBody;

public class AlbumsLoader extends AsyncTask<String, String, String> {

    private final AlbumsLoadCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<Album> albums = new ArrayList<>();

    public AlbumsLoader(AlbumsLoadCallback callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        callback.onAlbumsLoadStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        // A missing albums key parses to an empty list and is still reported as "1".
        albums.addAll(Album.listFromJson(json.optJSONArray("albums")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onAlbumsLoaded(success, albums);
        super.onPostExecute(success);
    }
}
