/*
 * Hides the system UI of the settings screen whenever the view it is attached to is clicked.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class SettingHideUiListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingHideUiListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSystemUi();
    }
}
