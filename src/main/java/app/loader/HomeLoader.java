package app.loader;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.HttpRequests;
import com.dorvaza.musongs.utils.PlayerState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.Album;
import app.model.Artist;
import app.model.BannerItem;
import app.model.SongItem;
import app.music.ui.callback.HomeLoadCallback;
import okhttp3.RequestBody;

// Loads the home page (home): banners, albums, artists and trending songs.
public class HomeLoader extends AsyncTask<String, String, String> {

    private final HomeLoadCallback callback;
    private final RequestBody requestBody;
    private final ArrayList<BannerItem> banners = new ArrayList<>();
    private final ArrayList<Album> albums = new ArrayList<>();
    private final ArrayList<Artist> artists = new ArrayList<>();
    private final ArrayList<SongItem> songs = new ArrayList<>();

    public HomeLoader(HomeLoadCallback callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        callback.showLoadingState();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject json = new JSONObject(HttpRequests.post(PlayerState.SERVER_URL, requestBody));
            if (!json.optString("status").equals("1")) {
                return "0";
            }
            ArrayList<BannerItem> bannerList = BannerItem.listFromJson(json.optJSONArray("banners"));
            ArrayList<Album> albumList = Album.listFromJson(json.optJSONArray("albums"));
            ArrayList<Artist> artistList = Artist.listFromJson(json.optJSONArray("artists"));
            ArrayList<SongItem> songList = SongItem.listFromJson(json.optJSONArray("songs"));
            banners.addAll(bannerList);
            albums.addAll(albumList);
            artists.addAll(artistList);
            songs.addAll(songList);
            return "1";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        callback.onHomeDataLoaded(success, banners, albums, artists, songs);
        super.onPostExecute(success);
    }
}
