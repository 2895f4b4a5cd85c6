/*
 * Starts online playback of a tapped search result by setting the shared queue and position and
 * sending ACTION_PLAY to PlayerService.
 */
package app.browse;

import android.content.Intent;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

import app.interfaces.ItemClickCallback;

class SearchResultPlayListener implements ItemClickCallback {
    final SearchResultFragment fragment;

    SearchResultPlayListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        PlayerState.isOnline = true;
        // The queue is replaced only when a different list was playing. A tap inside the same
        // search keeps the queue and only moves the position. queueChanged marks the swap.
        if (!PlayerState.playingListId.equals(fragment.category)) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(fragment.songs);
            PlayerState.playingListId = fragment.category;
            PlayerState.queueChanged = true;
        }
        // Set before the service is started, so the new position is already in place when
        // ACTION_PLAY is handled.
        PlayerState.currentPosition = position;
        Intent intent = new Intent(fragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        fragment.getActivity().startService(intent);
    }
}
