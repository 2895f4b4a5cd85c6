/*
 * Applies SongsLoadTask results to the fields of AllSongsFragment. A successful non-empty page is
 * appended to songs, copied into the player queue when paging the category that is playing, and
 * shown. An empty page sets the no-songs message and a failed one the server message, each
 * followed by the empty state. Results are ignored once the fragment has no activity.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;

import app.callback.LoadCallback;
import app.model.Playlist;
import app.model.SongItem;

import java.util.ArrayList;

class OnlineSongsCallback implements LoadCallback {

    final AllSongsFragment fragment;

    OnlineSongsCallback(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // While paging, the last row is dropped and reported at its old index, which equals the
        // new size; e.g. 21 rows become 20 and position 20 is reported removed.
        if (this.fragment.isPaging) {
            this.fragment.songs.remove(this.fragment.songs.size() - 1);
            this.fragment.adapter.notifyItemRemoved(this.fragment.songs.size());
        }
        // With no rows left, both list and error view are hidden and the spinner is shown.
        if (this.fragment.songs.size() == 0) {
            this.fragment.songs.clear();

            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.recyclerView.setVisibility(View.GONE);
            this.fragment.progressBar.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onResult(String success, ArrayList<SongItem> songs) {
        if (this.fragment.getActivity() != null) {
            if (success.equals("1")) {

                if (songs.size() != 0) {

                    this.fragment.songs.addAll(songs);

                    // keep the player queue in step when further pages of the playing category arrive
                    if (this.fragment.isPaging && PlayerState.playingListId.equals(this.fragment.category)) {
                        PlayerState.queue.clear();
                        PlayerState.queue.addAll(fragment.songs);
                        try {
                            // Announces the changed queue with an empty Playlist; an exception
                            // from the post is printed, and the page is still counted and shown.
                            GlobalBus.getBus().post(new Playlist("", "", null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The page number moves on only here, so an empty or failed page is requested
                    // again on retry.
                    this.fragment.page++;
                    this.fragment. updateSongList();
                } else {
                    this.fragment.errorMessage = this.fragment.getString(R.string.err_no_songs_found);
                    this.fragment.errorShown = true;
                    this.fragment.showEmptyState();
                }
            } else {
                this.fragment.errorMessage = this.fragment.getString(R.string.err_server);
                this.fragment.showEmptyState();
            }
            // Runs for every outcome while attached, so the spinner hides and isLoading clears on
            // errors too.
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.isLoading = false;
        }
    }
}
