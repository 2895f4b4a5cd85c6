/*
 * Applies results from the latest songs task to LatestFragment. Before loading, an empty screen
 * shows the spinner. After loading, songs are appended, the page counter advances and the list is
 * refreshed. An empty page marks the end, and a failure shows the server error. If this list is
 * the one playing, the shared player queue is also rebuilt after later pages.
 */
package app.browse;

import android.view.View;

import app.interfaces.SongsCallback;
import app.model.Playlist;
import app.model.SongItem;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;

import java.util.ArrayList;

class SongsLoadCallback implements SongsCallback {

   final LatestFragment owner;
    SongsLoadCallback(LatestFragment latestFragment) {
        owner=latestFragment;
    }

    @Override
    public void onEmpty() {
        // The spinner only replaces the screen while no songs are held, so loading later pages
        // keeps the list visible.
        if (owner.songs.size() == 0) {
            owner.songs.clear();
            owner.emptyView.setVisibility(View.GONE);
            owner.list.setVisibility(View.GONE);
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSongsLoaded(String success, ArrayList<SongItem> songItems) {
        // Results are dropped once the fragment is detached, since getString and the views need a
        // host.
        if (owner.getActivity() != null) {
            if (success.equals("1")) {
                if (songItems.size() != 0) {
                    owner.songs.addAll(songItems);
                    // This applies only to later pages while this list is playing. The queue is
                    // replaced with the grown list, so 20 queued songs become 40 after page 2, and
                    // the player keeps up with the list.
                    if (owner.adapterCreated && PlayerState.playingListId.equals(owner.type)) {
                        PlayerState.queue.clear();
                        PlayerState.queue.addAll(owner.songs);
                        try {
                            // A Playlist with empty fields is posted on the bus after the queue
                            // changes. Any failure while posting is only logged, so the list still
                            // updates.
                            GlobalBus.getBus().post(new Playlist("", "", null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The page advances only after a non-empty result, so a failed or empty
                    // request retries the same page.
                    owner.page = owner.page + 1;
                    owner.showSongs();
                } else {
                    owner.errorMessage = owner.getString(R.string.err_no_songs_found);
                    owner.endReached = true;
                    owner.showEmptyState();
                }
            } else {
                owner.errorMessage = owner.getString(R.string.err_server);
                owner.showEmptyState();
            }
            owner.progressBar.setVisibility(View.GONE);
            // Clearing the flag allows the scroll listener to request another page.
            owner.loadingMore = false;
        }
    }
}
