/*
 * Asks the settings screen's helper to refresh when the attached view is clicked; the helper does
 * the work.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class SettingRefreshListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingRefreshListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.helper.refresh();
    }
}
