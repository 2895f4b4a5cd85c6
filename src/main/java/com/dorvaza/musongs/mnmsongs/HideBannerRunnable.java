/*
 * Hides the banner ad when run, as a Runnable that can be posted to run later.
 */
package com.dorvaza.musongs.mnmsongs;

class HideBannerRunnable implements Runnable {
    final BaseActivity activity;

    HideBannerRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        activity.showBannerAd(false);
    }
}
