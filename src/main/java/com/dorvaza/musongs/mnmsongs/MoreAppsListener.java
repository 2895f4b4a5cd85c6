/*
 * Click handler that opens the link held in the play_more_apps string with an ACTION_VIEW intent,
 * so the system picks an app to show it.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsListener implements View.OnClickListener {

    final SettingActivity activity;

    MoreAppsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_more_apps))));
    }
}
