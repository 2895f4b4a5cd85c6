/*
 * Submits a rating request and reports "true" or "false", the server message and a rate value to a
 * RatingListener. This task uses "true"/"false" where the other tasks use "1"/"0", so callers must
 * compare against those strings.
 */
package app.music.common.tasks;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import app.music.core.interfaces.RatingListener;
import okhttp3.RequestBody;

public class RatingTask extends AsyncTask<String, String, String> {

    private final RatingListener listener;
    private final RequestBody requestBody;
    private String message = "";
    /**
     * Stays 0 whenever the request fails or the status is not "1".
     */
    private int rate = 0;

    public RatingTask(RatingListener listener, RequestBody requestBody) {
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
        JSONObject json = HttpRequests.postJson(requestBody);
        if (json == null) {
            return "false";
        }
        message = json.optString("msg");
        if (!json.optString("status").equals("1")) {
            return "false";
        }
        // Prefers "avg_rate" when the key exists and falls back to "rate"; optInt gives 0 for a
        // missing or non-numeric value.
        rate = json.has("avg_rate") ? json.optInt("avg_rate") : json.optInt("rate");
        return "true";
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, message, rate);
        super.onPostExecute(success);
    }
}
