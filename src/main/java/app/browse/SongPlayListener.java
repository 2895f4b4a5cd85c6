package app.browse;

import android.content.Intent;

import app.listener.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

class SongPlayListener implements ItemClickCallback {
    final DownloadsFragment fragment;

    SongPlayListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        PlayerState.isPaged = false;
        // replace the play queue only when another list is started
        if (!PlayerState.currentQueueType.equals(this.fragment.downloadType)) {
            PlayerState.playQueue.clear();
            PlayerState.playQueue.addAll(this.fragment.songs);
            PlayerState.currentQueueType = this.fragment.downloadType;
            PlayerState.isQueueChanged = true;
        }
        PlayerState.playPos = position;
        Intent intent = new Intent(this.fragment.d(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        this.fragment.d().startService(intent);
    }
}
