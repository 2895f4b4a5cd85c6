/*
 * Dialog button handler that opens the more-apps link from the string resources in a viewing
 * activity, then finishes the main activity.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MoreAppsClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MoreAppsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_more_apps))));
        activity.finish();
    }
}
