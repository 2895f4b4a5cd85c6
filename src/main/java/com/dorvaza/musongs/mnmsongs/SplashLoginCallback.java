/*
 * Routes the splash screen after its load ends: success with a matching package continues to the
 * next screen, and every other outcome shows an error dialog.
 */
package com.dorvaza.musongs.mnmsongs;

import com.dorvaza.musongs.utils.PlayerState;

import app.music.common.listeners.AboutListener;

class SplashLoginCallback implements AboutListener {

    final SplashActivity activity;

    SplashLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(String result, String msg) {

        if (result.equals("1")) {
            // Success alone is not enough; PlayerState.packageName must equal this app's package
            // name, or an unauthorized API error is shown instead.
            if (PlayerState.packageName.equals(activity.getPackageName())) {
                // The first-open flag is cleared and the about data saved before the next screen
                // opens.
                activity.prefManager.setFirstOpen(false);
                activity.dbHelper.saveAboutData();
                activity.openNextScreen();
            } else {
                activity.showErrorDialog(activity.getString(R.string.error_unauth_access), activity.getString(R.string.error_unauth_api));
            }

        } else if (!msg.equals("")) {
            activity.showErrorDialog(activity.getString(R.string.error_unauth_access), msg);
        } else {
            activity.showErrorDialog(activity.getString(R.string.server_error), activity.getString(R.string.err_server));
        }

    }
}
