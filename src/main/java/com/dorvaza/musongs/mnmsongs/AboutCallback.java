/*
 * Shows the about screen's progress bar while a load runs and hides it when the load ends, then
 * acts on the result.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

import app.music.common.listeners.AboutListener;

class AboutCallback implements AboutListener {

    final AboutActivity activity;

    AboutCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onEnd(String result, String msg) {
        activity.progressBar.setVisibility(View.GONE);

        // Only the result code "1" counts as success, which loads, shows and saves the about data;
        // any other result just hides the bar.
        if (result.equals("1")) {
            activity.loadAboutData();
            activity.showAboutData();
            activity.dbHelper.saveAboutData();
        }

    }

}
