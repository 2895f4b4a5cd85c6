/*
 * Passes the system's audio-becoming-noisy broadcast, sent for example when headphones are
 * unplugged, to the mini player; a null intent or any other action is ignored.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class NoisyReceiver extends BroadcastReceiver {


    final MiniPlayer player;

    NoisyReceiver(MiniPlayer player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            player.onBecomingNoisy();
        }
    }
}
