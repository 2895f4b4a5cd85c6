package app.tasks;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;
import com.dorvaza.musongs.utils.PlayerState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.interfaces.AlbumsLoadCallback;
import app.model.Album;
import okhttp3.RequestBody;

// Loads a page of albums: an artist's (artist_album_list) or an album search (song_search, "album").
public class ArtistAlbumsTask extends AsyncTask<String, String, String> {

    private final AlbumsLoadCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<Album> albums = new ArrayList<>();

    public ArtistAlbumsTask(AlbumsLoadCallback callback, RequestBody requestBody) {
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
            albums.addAll(Album.listFromJson(json.optJSONArray("albums")));
            return "1";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onAlbumsLoaded(success, albums);
        super.onPostExecute(success);
    }
}
