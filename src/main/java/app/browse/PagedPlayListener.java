/*
 * Plays a song from AllSongsFragment's online list. It marks playback as online and replaces the
 * shared PlayerState queue with fragment.songs only when category differs from the list now
 * playing. It then sets currentPosition and sends ACTION_PLAY to PlayerService. queueChanged flags
 * a replaced queue.
 */
package app.browse;

import android.content.Intent;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

class PagedPlayListener implements ItemClickCallback {
    final AllSongsFragment fragment;

    PagedPlayListener(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        PlayerState.isOnline = true;
        // Another tap in the same category keeps the queue and only moves the position.
        if (!PlayerState.playingListId.equals(this.fragment.category)) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(this.fragment.songs);
            PlayerState.playingListId = this.fragment.category;
            PlayerState.queueChanged = true;
        }
        PlayerState.currentPosition = position;
        Intent intent = new Intent(this.fragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        this.fragment.getActivity().startService(intent);
    }
}
