/*
 * Plays a song picked from search results. It replaces the shared queue with every song in the
 * search fragment, tags the queue as the search list, marks it changed and starts PlayerService at
 * the tapped position.
 */
package app.browse;

import android.content.Intent;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

import app.music.ui.callback.ItemActionCallback;

class PlayAllCallback implements ItemActionCallback {
    final SearchFragment fragment;

    PlayAllCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos) {
        PlayerState.isOnline = true;
        // Unlike the home listener, this always rebuilds the queue, even when the search list is
        // already playing.
        PlayerState.queue.clear();
        PlayerState.queue.addAll(fragment.songs);
        PlayerState.playingListId = "search";
        PlayerState.queueChanged = true;
        PlayerState.currentPosition = pos;
        Intent intent = new Intent(fragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        fragment.getActivity().startService(intent);
    }

    @Override
    public void onEmpty() {

    }
}
