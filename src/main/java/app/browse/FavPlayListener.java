/*
 * Starts playback from the favorites screen: copies the favorites into the shared PlayerState
 * queue when that queue holds something else, records the tapped position and sends a play action
 * to PlayerService.
 */
package app.browse;

import android.content.Intent;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

import app.interfaces.ItemClickCallback;

class FavPlayListener implements ItemClickCallback {

    final FavSongsFragment fragment;

    FavPlayListener(FavSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        PlayerState.isOnline = true;
        // replace the player queue when switching to another category or when the list has changed
        if (!PlayerState.playingListId.equals(this.fragment.category) || !PlayerState.queue.equals(this.fragment.songs)) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(this.fragment.songs);
            PlayerState.playingListId = this.fragment.category;
            // Raised only when the queue was rebuilt; replaying a row from the same list leaves
            // the flag untouched.
            PlayerState.queueChanged = true;
        }
        PlayerState.currentPosition = position;
        Intent intent = new Intent(this.fragment.getActivity(), PlayerService.class);
        // Playback is requested by starting the service with this action, so each tap sends one
        // play request.
        intent.setAction("action.ACTION_PLAY");
        this.fragment.getActivity().startService(intent);
    }
}
