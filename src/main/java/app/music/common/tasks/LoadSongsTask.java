/*
 * Posts a request and collects the returned "songs" array into a list handed to a SongListener.
 * onStart fires first, on the UI thread, and onEnd fires last with "1" or "0" and the list, which
 * is empty on failure.
 */
package app.music.common.tasks;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.model.SongItem;
import app.music.core.interfaces.SongListener;
import okhttp3.RequestBody;

public class LoadSongsTask extends AsyncTask<String, String, String> {

    private final SongListener listener;
    private final RequestBody requestBody;
    /**
     * Filled only in doInBackground and read in onPostExecute, which runs after it.
     */
    private final ArrayList<SongItem> songs = new ArrayList<>();

    public LoadSongsTask(SongListener listener, RequestBody requestBody) {
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // postOk yields null both on network or parse failure and on a status other than "1", so
        // no server message is available here.
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        songs.addAll(SongItem.listFromJson(json.optJSONArray("songs")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, songs);
        super.onPostExecute(success);
    }
}
