package app.music.main.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.dorvaza.musongs.utils.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.music.common.tasks.LoadAboutTask;
import app.music.main.listeners.DataCallback;
import okhttp3.RequestBody;

// Loads the main screen's start data: the app details (app_details) into PlayerState.
public class LoadDataTask extends AsyncTask<String, String, String> {

    private final DataCallback callback;
    private final RequestBody requestBody;
    private String message = "";

    public LoadDataTask(Context context, DataCallback callback) {
        this.callback = callback;
        this.requestBody = new ApiClient(context).buildRequest("app_details", 0, "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", null);
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject json = LoadAboutTask.requestAppDetails(requestBody);
            message = json.optString("msg");
            return json.optString("status").equals("1") ? "1" : "0";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onEnd(success, message);
        super.onPostExecute(success);
    }
}
