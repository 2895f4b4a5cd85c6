package app.browse;

import android.content.Intent;

import app.listener.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

class SongPlayListener2 implements ItemClickCallback {
    final SongListFragment fragment;

    SongPlayListener2(SongListFragment fragmnet) {
        this.fragment = fragmnet;
    }

    @Override
    public void onItemClick(int position, String type) {
        try {
            PlayerState.isPaged = false;
            if (!PlayerState.currentQueueType.equals(this.fragment.listType)) {
                PlayerState.playQueue.clear();
                PlayerState.playQueue.addAll(PlayerState.songList);
                PlayerState.currentQueueType = this.fragment.listType;
                PlayerState.isQueueChanged = true;
            }
            PlayerState.playPos = position;
            Intent intent = new Intent(this.fragment.d(), PlayerService.class);
            intent.setAction("action.ACTION_PLAY");
            this.fragment.d().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
