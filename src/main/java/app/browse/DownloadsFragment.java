/*
 * Lists the user's downloaded songs by matching download records in PlaylistDb against files in
 * the app's external cache "temp" folder. onCreateView starts LoadTask, which clears songs on the
 * main thread and fills it in the background through loadDownloadedSongs. It then builds a
 * SongsAdapter and updates the empty panel. Taps go to SongPlayListener, which reads songs and
 * downloadType to set the player queue; item actions go to DownloadActionListener. While started,
 * the fragment is registered on the global bus, so an EqualizerEvent refreshes the list.
 */
package app.browse;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.SongsAdapter;
import app.model.EqualizerEvent;
import app.model.SongItem;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlaylistDb;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadsFragment extends Fragment {

    ApiClient api;
    PlaylistDb songDb;
    /**
     * downloadType is the list id that SongPlayListener compares with PlayerState.playingListId;
     * emptyMessage is read from resources in onCreateView before any load.
     */
    String downloadType = "download", emptyMessage = "";
    ArrayList<SongItem> songs;
    RecyclerView recyclerView;
    FrameLayout emptyView;
    CircularProgressBar progressBar;
    SongsAdapter adapter;
    SearchView searchView;

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop, so events arrive only while the
        // fragment is started; a sticky event posted earlier is delivered at registration.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_song_by_cat, container, false);
        songDb = new PlaylistDb(getActivity());
        api = new ApiClient(getActivity(), new SongPlayListener(this));
        emptyMessage = getString(R.string.err_no_songs_found);
        songs = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.pb_song_by_cat);
        emptyView = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv_song_by_cat);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        new LoadTask().execute();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.queryListener);
    }
    SearchView.OnQueryTextListener queryListener = new DownloadsSearchListener(this);

    // keeps the stored downloads whose id appears in a cached file name
    private void loadDownloadedSongs() {
        try {
            ArrayList<SongItem> storedDownloads = songDb.getDownloadedSongs();
            File tempDir = new File(getActivity().getExternalCacheDir().getAbsolutePath() + File.separator + "temp");
            // listFiles returns null when the folder is missing, so the loop is skipped and the
            // list stays empty.
            File[] files = tempDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    for (int j = 0; j < storedDownloads.size(); j++) {
                        // A file named "42.mp3" matches the record with id 42; the dot after the
                        // id keeps id 4 from matching that file.
                        if (file.getName().startsWith(storedDownloads.get(j).getId() + ".")) {
                            SongItem song = storedDownloads.get(j);
                            song.setFilePath(file.getAbsolutePath());
                            songs.add(song);
                            // The break stops at the first matching record, so each file adds at
                            // most one song; the order of songs follows the directory listing.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and the songs collected before it are kept.
            e.printStackTrace();
        }
    }

    public void updateEmptyState() {
        if (songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.removeAllViews();
        View emptyLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_err_nodata, null);
        ((TextView) emptyLayout.findViewById(R.id.tv_empty_msg)).setText(emptyMessage);
        // The retry button is hidden because reloading would read the same local data.
        emptyLayout.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
        emptyView.addView(emptyLayout);
    }

    class LoadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // songs is cleared on the main thread before the background fill begins, so a second
            // run does not duplicate entries.
            songs.clear();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs off the main thread; the adapter over songs is only created in
            // onPostExecute, after the fill has finished.
            loadDownloadedSongs();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // If the fragment has been detached, the results are not shown.
            if (getActivity() != null) {
                setupAdapter();
                progressBar.setVisibility(View.GONE);
            }
        }
    }
    private void setupAdapter() {
        // Each load builds a new adapter in "downloads" mode over the same songs list.
        adapter = new SongsAdapter(getActivity(), songs, new DownloadActionListener(this), "downloads");
        recyclerView.setAdapter(adapter);
        updateEmptyState();
    }

    /**
     * Being sticky, the last posted EqualizerEvent is also delivered at registration; removing it
     * stops the same event from being delivered again at the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(EqualizerEvent event) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        GlobalBus.getBus().removeStickyEvent(event);
    }
}
