/*
 * Handles one page of songs loaded for a category list, appending it to the activity's list and
 * advancing the page count. When more pages load for the list that is now playing, the shared play
 * queue is replaced with the grown list and an event is posted on the bus. onStart shows the
 * spinner only for the first page. onEnd hides it and clears isLoading in every case.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;

import java.util.ArrayList;

import app.music.core.interfaces.SongListener;
import app.model.Playlist;
import app.model.SongItem;

class SongByCatLoadListener implements SongListener {
    final SongByCatActivity activity;

    SongByCatLoadListener(SongByCatActivity songByCatActivity) {
        this.activity = songByCatActivity;
    }

    @Override
    public void onEnd(String result, ArrayList<SongItem> songs) {
        // "1" is the success result. Any other value is shown as a server error.
        if (result.equals("1")) {
            // An empty page is taken as the end of the list, so isAllLoaded is set and the empty
            // view is shown.
            if (songs.size() != 0) {
                activity.songList.addAll(songs);

                if (activity.isLoadMore) {
                    // Only the queue of the list currently playing is refreshed, so playback sees
                    // the newly loaded songs.
                    if (PlayerState.playingListId.equals(activity.listId)) {
                        PlayerState.queue.clear();
                        PlayerState.queue.addAll(activity.songList);
                        try {
                            GlobalBus.getBus().post(new Playlist("", "", null));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                activity.page += 1;
                activity.setAdapter();
            } else {
                activity.errorMessage = activity.getString(R.string.err_no_songs_found);
                activity.isAllLoaded = true;
                activity.setEmpty();
            }
        } else {
            activity.errorMessage = activity.getString(R.string.err_server);
            activity.setEmpty();
        }

        // Reached on every path, so a failed load also clears isLoading for the next request.
        activity.progressBar.setVisibility(View.GONE);
        activity.isLoading = false;
    }

    @Override
    public void onStart() {
        // Only when nothing has loaded yet are the empty view and the list hidden behind the
        // spinner. Later pages load while the list stays visible.
        if (activity.songList.size() == 0) {
            activity.songList.clear();
            activity.frameEmpty.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
