/*
 * Plays a downloaded song. It marks playback as offline, copies DownloadsFragment.songs into the
 * queue when "download" is not the list now playing, sets the position and sends ACTION_PLAY to
 * PlayerService.
 */
package app.browse;

import android.content.Intent;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

class SongPlayListener implements ItemClickCallback {
    final DownloadsFragment fragment;

    SongPlayListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        PlayerState.isOnline = false;
        // replace the play queue only when another list is started
        if (!PlayerState.playingListId.equals(this.fragment.downloadType)) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(this.fragment.songs);
            PlayerState.playingListId = this.fragment.downloadType;
            PlayerState.queueChanged = true;
        }
        // PlayerState is fully set before startService, so the queue, position and queueChanged
        // are already in place when the play action is sent.
        PlayerState.currentPosition = position;
        Intent intent = new Intent(this.fragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        this.fragment.getActivity().startService(intent);
    }
}
