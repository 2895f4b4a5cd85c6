/*
 * Passes the loader's finished signal on to the main activity's helper.
 */
package com.dorvaza.musongs.mnmsongs;

import app.music.main.listeners.LoadFinishedCallback;

class MainLoadCallback implements LoadFinishedCallback {

    final MainActivity activity;

    MainLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Has no logic of its own and simply delegates to the helper.
     */
    @Override
    public void onFinished() {
        activity.helper.onLoadFinished();
    }
}
