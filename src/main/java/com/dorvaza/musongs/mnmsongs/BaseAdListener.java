/*
 * Keeps the activity's isAdLoaded flag in step with banner ad load results, so other code can
 * check it before showing the banner.
 */
package com.dorvaza.musongs.mnmsongs;

import com.google.android.gms.ads.AdListener;

class BaseAdListener extends AdListener {
    final BaseActivity activity;

    BaseAdListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.isAdLoaded = false;
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        activity.isAdLoaded = true;
        super.onAdLoaded();
    }
}
