/*
 * Runs an artist search request in the background. It calls onEmpty before the request and
 * onResult with "1" or "0" and the parsed "artists" array once it completes.
 */
package app.tasks;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;

import org.json.JSONObject;

import java.util.ArrayList;

import app.interfaces.ArtistResultListener;
import app.model.Artist;
import okhttp3.RequestBody;

public class ArtistSearchTask extends AsyncTask<String, String, String> {

    private final ArtistResultListener listener;
    private final RequestBody requestBody;
    private final ArrayList<Artist> artists = new ArrayList<>();

    public ArtistSearchTask(ArtistResultListener listener, RequestBody requestBody) {
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        listener.onEmpty();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // Null means a network error, unparsable JSON or a status other than "1"; the list then
        // stays empty.
        JSONObject json = HttpRequests.postOk(requestBody);
        if (json == null) {
            return "0";
        }
        artists.addAll(Artist.listFromJson(json.optJSONArray("artists")));
        return "1";
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onResult(success, artists);
        super.onPostExecute(success);
    }
}
