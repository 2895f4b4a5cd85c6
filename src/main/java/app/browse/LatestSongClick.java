/*
 * Starts playback of a tapped latest song. It marks playback as online, loads this list into the
 * shared queue if another list was playing, sets the current position and sends ACTION_PLAY to
 * PlayerService.
 */
package app.browse;

import android.content.Intent;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

class LatestSongClick implements ItemClickCallback {

   final  LatestFragment  owner;
    LatestSongClick(LatestFragment latestFragment) {
        owner= latestFragment;
    }
    @Override
    public void onItemClick(int position, String type) {
        PlayerState.isOnline = true;
        // When the latest list ("lat") is already playing, the queue is kept and only the position
        // changes. Otherwise the queue is rebuilt and flagged as changed.
        if (!PlayerState.playingListId.equals(owner.type)) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(owner.songs);
            PlayerState.playingListId = owner.type;
            PlayerState.queueChanged = true;
        }
        PlayerState.currentPosition = position;
        Intent intent = new Intent(owner.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        owner.getActivity().startService(intent);
    }
}
