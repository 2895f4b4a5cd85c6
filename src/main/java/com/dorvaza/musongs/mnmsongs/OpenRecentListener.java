/*
 * Launches the song selection screen for the recent list, passing the target playlist id and the
 * recent type label but no play_id extra, unlike the playlist row handler.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.view.View;

class OpenRecentListener implements View.OnClickListener {
    final Add2OfflinePlaylistActivity activity;

    OpenRecentListener(Add2OfflinePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectSongActivity.class);
        intent.putExtra("pid", activity.playlistId);
        intent.putExtra("type", activity.getString(R.string.recent));
        activity.startActivity(intent);
    }
}
