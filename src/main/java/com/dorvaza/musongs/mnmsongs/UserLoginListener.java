/*
 * Login callback for the splash screen: it marks the user as logged in on "1" and then always
 * continues to the next screen.
 */
package com.dorvaza.musongs.mnmsongs;

import com.dorvaza.musongs.utils.PlayerState;

import app.music.common.listeners.LoginListener;

class UserLoginListener implements LoginListener {

    final SplashActivity activity;

    UserLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(String success, String message) {
        // Any result other than "1" leaves isLogged unchanged instead of clearing it.
        if (success.equals("1")) {
            PlayerState.isLogged = true;
        }
        // Reached on failure too, so the app never stays stuck on the splash screen.
        activity.openNextScreen();
    }
}
