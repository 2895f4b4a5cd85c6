/*
 * Fetches app details from the server in the background and copies them into the static fields of
 * PlayerState. The request body is built once, in the constructor. The listener's onStart runs
 * before the request and its onEnd runs after it, with "1" or "0" and the server's message.
 */
package app.music.common.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.HttpRequests;
import com.dorvaza.musongs.utils.PlayerState;

import org.json.JSONObject;

import app.music.common.listeners.AboutListener;
import okhttp3.RequestBody;

public class LoadAboutTask extends AsyncTask<String, String, String> {

    private final AboutListener listener;
    private final RequestBody requestBody;
    private String message = "";

    public LoadAboutTask(Context context, AboutListener listener) {
        this.listener = listener;
        // Passes "app_details" with zero, empty strings and null for every other argument; the
        // body is reused by the single execution.
        this.requestBody = new ApiClient(context).buildRequest("app_details", 0, "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", null);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // Uses postJson rather than postOk so that "msg" is still read when status is not "1".
        JSONObject json = HttpRequests.postJson(requestBody);
        if (json == null) {
            // No usable JSON means message stays empty and onEnd gets "0".
            return "0";
        }
        message = json.optString("msg");
        JSONObject app = json.optJSONObject("app");
        // Fails unless status is exactly "1" and an "app" object is present, so PlayerState keeps
        // its previous values.
        if (!json.optString("status").equals("1") || app == null) {
            return "0";
        }
        // These writes happen on the background thread, before onPostExecute runs on the UI
        // thread; missing keys become empty strings through optString.
        PlayerState.appName = app.optString("name");
        PlayerState.appVersion = app.optString("version");
        PlayerState.appAuthor = app.optString("author");
        PlayerState.appEmail = app.optString("email");
        PlayerState.appWebsite = app.optString("website");
        PlayerState.appDescription = app.optString("description");
        PlayerState.packageName = app.optString("package_name");
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, message);
        super.onPostExecute(success);
    }
}
