/*
 * Waits for the main data request to end, then reloads the activity's data and starts the online
 * flow.
 */
package com.dorvaza.musongs.mnmsongs;

class MainDataCallback implements app.music.main.listeners.DataCallback {

    final MainActivity activity;

    MainDataCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStart() {
    }

    /**
     * Both arguments are ignored, so these two steps run the same way whatever the outcome. The
     * loader is called before the online start.
     */
    @Override
    public void onEnd(String success, String message) {
        activity.dataLoader.load();
        activity.startHelper.startOnline();
    }
}
