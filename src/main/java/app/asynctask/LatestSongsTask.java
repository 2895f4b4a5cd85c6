/*
 * Fetches songs with one POST off the main thread and hands them to a SongsCallback. onEmpty fires
 * on the main thread before the request starts. onSongsLoaded follows with "1" and the parsed
 * songs, or with "0" and an empty list when the request yields no JSON.
 */
package app.asynctask;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.interfaces.SongsCallback;
import app.model.SongItem;
import okhttp3.RequestBody;

public class LatestSongsTask extends AsyncTask<String, String, String> {

    private final SongsCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<SongItem> songs = new ArrayList<>();

    public LatestSongsTask(SongsCallback callback, RequestBody requestBody) {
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
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        // A reply without a songs array still counts as success, with zero songs.
        songs.addAll(SongItem.listFromJson(json.optJSONArray("songs")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onSongsLoaded(success, songs);
        super.onPostExecute(success);
    }
}
