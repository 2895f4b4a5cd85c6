/*
 * Loads songs from the server like LoadSongsTask, but reports through a LoadCallback: onEmpty
 * before the request and onResult with "1" or "0" and the list afterwards.
 */
package app.task;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.callback.LoadCallback;
import app.model.SongItem;
import okhttp3.RequestBody;

public class SongsLoadTask extends AsyncTask<String, String, String> {

    private final LoadCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<SongItem> songs = new ArrayList<>();

    public SongsLoadTask(LoadCallback callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        // onEmpty is the pre-request signal here; the callback is notified before any data exists.
        callback.onEmpty();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // Null covers a network error, bad JSON and any status other than "1", each giving "0"
        // with an empty list.
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        songs.addAll(SongItem.listFromJson(json.optJSONArray("songs")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onResult(success, songs);
        super.onPostExecute(success);
    }
}
