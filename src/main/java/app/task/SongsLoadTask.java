package app.task;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;
import com.dorvaza.musongs.utils.PlayerState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback.LoadCallback;
import app.model.SongItem;
import okhttp3.RequestBody;

// Loads a page of songs (all_songs).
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
        callback.onEmpty();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject json = new JSONObject(HttpRequests.post(PlayerState.SERVER_URL, requestBody));
            if (!json.optString("status").equals("1")) {
                return "0";
            }
            songs.addAll(SongItem.listFromJson(json.optJSONArray("songs")));
            return "1";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onResult(success, songs);
        super.onPostExecute(success);
    }
}
