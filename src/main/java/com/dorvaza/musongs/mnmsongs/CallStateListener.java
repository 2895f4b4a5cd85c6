/*
 * Forwards telephony call-state changes to the mini player so that playback pauses when the phone
 * rings or a call is answered.
 */
package com.dorvaza.musongs.mnmsongs;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final MiniPlayer player;

    CallStateListener(MiniPlayer player) {
        this.player = player;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // An idle state triggers nothing here, so playback is not resumed by this listener.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            this.player.pauseForCall();
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            this.player.pauseForCall();
        }
        super.onCallStateChanged(state, phoneNumber);
    }
}
