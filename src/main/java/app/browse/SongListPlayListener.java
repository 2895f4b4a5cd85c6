/*
 * Plays a song from SongListFragment's offline list. It marks playback as offline, replaces
 * PlayerState.queue with the shared PlayerState.songList when listType differs from the list now
 * playing, sets the position and sends ACTION_PLAY to PlayerService. The queue is copied from
 * PlayerState.songList, not from a field of the fragment.
 */
package app.browse;

import android.content.Intent;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

class SongListPlayListener implements ItemClickCallback {
    final SongListFragment fragment;

    SongListPlayListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        try {
            PlayerState.isOnline = false;
            if (!PlayerState.playingListId.equals(this.fragment.listType)) {
                PlayerState.queue.clear();
                PlayerState.queue.addAll(PlayerState.songList);
                PlayerState.playingListId = this.fragment.listType;
                PlayerState.queueChanged = true;
            }
            PlayerState.currentPosition = position;
            Intent intent = new Intent(this.fragment.getActivity(), PlayerService.class);
            intent.setAction("action.ACTION_PLAY");
            this.fragment.getActivity().startService(intent);
        } catch (Exception e) {
            // Any failure while switching the queue or starting the service is printed, and the
            // tap has no further effect.
            e.printStackTrace();
        }
    }
}
