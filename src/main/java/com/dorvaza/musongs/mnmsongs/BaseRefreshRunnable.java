/*
 * Runnable that only calls refresh on the given BaseActivity, on whichever thread runs it.
 */
package com.dorvaza.musongs.mnmsongs;

class BaseRefreshRunnable implements Runnable {
    final BaseActivity activity;

    BaseRefreshRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
