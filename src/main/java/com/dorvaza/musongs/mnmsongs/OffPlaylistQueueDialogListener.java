/*
 * Dialog confirmation handler that replaces the player queue with the offline playlist, shows a
 * toast, posts an empty Playlist event on the bus, then plays the first song through the
 * activity's clickListener.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;

import app.model.Playlist;

class OffPlaylistQueueDialogListener implements DialogInterface.OnClickListener {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistQueueDialogListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayerState.queue.clear();
        PlayerState.queue.addAll(activity.songList);
        // playingListId is updated here, but queueChanged is left as it was.
        PlayerState.playingListId = activity.listId;
        Toast.makeText(activity,
                activity.getString(R.string.queue_updated),
                Toast.LENGTH_SHORT).show();
        GlobalBus.getBus().post(new Playlist("", "", null));
        // Position 0 is the first song of the queue just filled.
        activity.clickListener.onClick(0, "");
    }
}
