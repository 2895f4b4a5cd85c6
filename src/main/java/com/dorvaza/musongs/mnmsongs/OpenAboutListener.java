/*
 * Click handler that starts AboutActivity with an explicit intent; the settings screen is not
 * finished and stays on the back stack.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {

    final SettingActivity activity;

    OpenAboutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
