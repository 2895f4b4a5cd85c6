/*
 * Switch handler on the settings screen that stores each new checked state through the activity's
 * PrefManager.
 */
package com.dorvaza.musongs.mnmsongs;

import android.widget.CompoundButton;

class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    SettingToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isEnabled) {
        activity.prefManager.setSettingEnabled(isEnabled);
    }
}
