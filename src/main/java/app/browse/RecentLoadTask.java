/*
 * Reads recent songs from PlaylistDb on a background thread, then on the main thread builds the
 * adapter with RecentItemClick and lets the fragment choose between the list and the empty view.
 */
package app.browse;

import android.os.AsyncTask;

import com.dorvaza.musongs.utils.PlayerState;

import app.adapter.SongsAdapter;

class RecentLoadTask extends AsyncTask<String, String, String> {

    final RecentSongsFragment fragment;

    RecentLoadTask(RecentSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Appends into the fragment's own list, passing true and PlayerState.recentLimit to
        // getRecent; returns null because the result travels through that list.
        this.fragment.songs.addAll(this.fragment.songDb.getRecent(true, PlayerState.recentLimit));
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // Skips view work if the fragment lost its activity while the query ran.
        if (this.fragment.getActivity() != null) {
            this.fragment.adapter = new SongsAdapter(this.fragment.getActivity(), this.fragment.songs, new RecentItemClick(this), "online");
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.showEmptyState();

        }
        super.onPostExecute(s);
    }
}
