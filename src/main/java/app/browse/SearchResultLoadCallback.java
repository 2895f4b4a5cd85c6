/*
 * Receives SongsLoadTask results for SearchResultFragment and writes them into the fragment's
 * songs, page, error message and loading flag.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;

import java.util.ArrayList;

import app.callback.LoadCallback;
import app.model.Playlist;
import app.model.SongItem;

class SearchResultLoadCallback implements LoadCallback {
    final SearchResultFragment fragment;

    SearchResultLoadCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // The spinner replaces the list only when nothing is shown yet; later pages load beneath
        // the current list.
        if (fragment.songs.size() == 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(String success, ArrayList<SongItem> songs) {
        // Results are ignored after the fragment detaches, because getString needs an activity.
        if (fragment.getActivity() != null) {
            if (success.equals("1")) {
                if (songs.size() != 0) {
                    fragment.songs.addAll(songs);
                    // When this search is the list being played, the queue is rebuilt from the
                    // longer list so the player can reach the new songs. The Playlist event then
                    // makes subscribers such as BaseActivity's onQueueChange refresh.
                    if (fragment.adapterCreated && PlayerState.playingListId.equals(fragment.category)) {
                        PlayerState.queue.clear();
                        PlayerState.queue.addAll(fragment.songs);
                        GlobalBus.getBus().post(new Playlist("", "", null));
                    }
                    // The page advances only after songs arrive.
                    fragment.page++;
                    fragment.showSongs();
                } else {
                    fragment.errorMessage = fragment.getString(R.string.err_no_songs_found);
                    fragment.isEmpty = true;
                    fragment.showEmptyState();
                }
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_server);
                fragment.showEmptyState();
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.isLoadingMore = false;
        }
    }
}
