/*
 * Sends a request off the main thread and turns the playlists array of the JSON reply into albums.
 * The albums, or a server error, are then reported to the callback on the main thread.
 */
package app.task;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.listener.OnResponse;
import app.model.Album;
import okhttp3.RequestBody;

public class LoadAlbumsTask extends AsyncTask<String, String, String> {

    static final String ERROR_SERVER = "Server not responding, please try again";

    private final OnResponse callback;
    private final RequestBody requestBody;
    private final ArrayList<Album> albums = new ArrayList<>();

    public LoadAlbumsTask(OnResponse callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected String doInBackground(String... strings) {
        // A null reply means no usable response. The returned "0" or "1" passes the outcome to
        // onPostExecute.
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        // Filled on the worker thread and read only in onPostExecute, which AsyncTask runs after
        // doInBackground has returned.
        albums.addAll(Album.listFromJson(json.optJSONArray("playlists")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        if (success.equals("1")) {
            callback.onSuccess(albums);
        } else {
            callback.onError(ERROR_SERVER);
        }
        super.onPostExecute(success);
    }
}
