package com.dorvaza.musongs.mnmsongs;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener {

    final MiniPlayer player;

    CallStateListener(MiniPlayer playerCore) {
        this.player = playerCore;
    }

    @Override
    public void onCallStateChanged(int state, String str) {
        // 1 = ringing, 2 = off-hook
        if (state == 1) {
            this.player.pauseForCall();
        } else if (state != 0 && state == 2) {
            this.player.pauseForCall();
        }
        super.onCallStateChanged(state, str);
    }
}
