/*
 * Dialog button handler that finishes the main activity, whichever dialog or button fired it.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
