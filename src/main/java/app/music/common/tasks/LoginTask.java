/*
 * Sends a login request and reports "1" or "0" plus the server's "msg" through a LoginListener,
 * calling onStart before the call and onEnd after it.
 */
package app.music.common.tasks;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import app.music.common.listeners.LoginListener;
import okhttp3.RequestBody;

public class LoginTask extends AsyncTask<String, String, String> {

    private final LoginListener listener;
    private final RequestBody requestBody;
    private String message = "";

    public LoginTask(LoginListener listener, RequestBody requestBody) {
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
        // A null result, from a network or JSON failure, leaves message empty.
        JSONObject json = HttpRequests.postJson(requestBody);
        if (json == null) {
            return "0";
        }
        message = json.optString("msg");
        // Success requires status exactly "1"; any other value, including a missing key, gives
        // "0".
        return json.optString("status").equals("1") ? "1" : "0";
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, message);
        super.onPostExecute(success);
    }
}
