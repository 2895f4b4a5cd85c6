/*
 * Finishes the splash activity when any button of the dialog it is attached to is pressed,
 * whichever button was chosen.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    ExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
