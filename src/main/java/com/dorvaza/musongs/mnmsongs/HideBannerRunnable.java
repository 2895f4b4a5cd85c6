package com.dorvaza.musongs.mnmsongs;

class LoadingStateRunnable implements Runnable {
    final BaseActivity activity;

    LoadingStateRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        activity.showBannerAd(false);
    }
}
