/*
 * Fetches an artist's albums from the server in the background. It signals onEmpty before the
 * request and onAlbumsLoaded with "1" or "0" and the parsed "albums" array afterwards.
 */
package app.tasks;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.interfaces.AlbumsLoadCallback;
import app.model.Album;
import okhttp3.RequestBody;

public class ArtistAlbumsTask extends AsyncTask<String, String, String> {

    private final AlbumsLoadCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<Album> albums = new ArrayList<>();

    public ArtistAlbumsTask(AlbumsLoadCallback callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        callback.onEmpty();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // postOk returns the JSON only when status is "1", so any failure yields "0" and an empty
        // album list.
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        // Runs on the background thread; the list is read in onPostExecute only after this method
        // returns.
        albums.addAll(Album.listFromJson(json.optJSONArray("albums")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onAlbumsLoaded(success, albums);
        super.onPostExecute(success);
    }
}
