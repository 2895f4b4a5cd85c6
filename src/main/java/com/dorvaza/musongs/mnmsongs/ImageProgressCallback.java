package com.dorvaza.musongs.mnmsongs;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageProgressCallback implements Callback {
    final BaseActivity.ImageLoadCallback callback;
    final ProgressBar progressBar;

    ImageProgressCallback(BaseActivity.ImageLoadCallback imageLoadCallback, ProgressBar progressBar) {
        this.callback = imageLoadCallback;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception exception) {
        progressBar.setVisibility(View.GONE);
    }
}
