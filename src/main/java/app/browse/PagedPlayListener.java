package app.browse;

import android.content.Intent;

import app.listener.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.utils.PlayerState;

class PagedPlayListener implements ItemClickCallback {
    final AllSongsFragment fragment;

    PagedPlayListener(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        PlayerState.isPaged = true;
        if (!PlayerState.currentQueueType.equals(this.fragment.listType)) {
            PlayerState.playQueue.clear();
            PlayerState.playQueue.addAll(this.fragment.songs);
            PlayerState.currentQueueType = this.fragment.listType;
            PlayerState.isQueueChanged = true;
        }
        PlayerState.playPos = position;
        Intent intent = new Intent(this.fragment.d(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        this.fragment.d().startService(intent);
    }
}
