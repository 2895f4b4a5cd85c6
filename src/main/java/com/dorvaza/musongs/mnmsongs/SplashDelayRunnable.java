/*
 * Runnable that moves the splash screen on by calling openNextScreen.
 */
package com.dorvaza.musongs.mnmsongs;

class SplashDelayRunnable implements Runnable {

    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
