package com.dorvaza.musongs.mnmsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoisyReceiver extends BroadcastReceiver {


    final MiniPlayer player;

    NoisyReceiver(MiniPlayer playerCore) {
        this.player = playerCore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            player.onBecomingNoisy();
        }
    }
}
