/*
 * Calls the splash activity's loadAppConfig again when any button of its dialog is pressed,
 * whichever button it was.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;

class TryAgainListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    TryAgainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadAppConfig();
    }
}
