package com.dorvaza.musongs.mnmsongs;

import com.google.android.gms.ads.AdListener;

class BaseAdListener extends AdListener {
    final BaseActivity activity;

    BaseAdListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.isAdLoaded = false;
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        activity.isAdLoaded = true;
        super.onAdLoaded();
    }
}
