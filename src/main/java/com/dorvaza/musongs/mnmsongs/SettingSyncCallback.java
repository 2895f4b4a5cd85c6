/*
 * Reloads the settings screen's values once the completion listener reports that its task has
 * finished.
 */
package com.dorvaza.musongs.mnmsongs;

import app.music.common.listeners.CompletionListener;

class SettingSyncCallback implements CompletionListener {

    final SettingActivity activity;

    SettingSyncCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.updateSettings();
    }
}
