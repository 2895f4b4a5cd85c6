/*
 * Hides an image's loading spinner once Picasso finishes, whether the image loaded or failed, so
 * the spinner does not stay on screen after a load.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageProgressCallback implements Callback {
    final BaseActivity.QueuePagerAdapter adapter;
    final ProgressBar progressBar;

    ImageProgressCallback(BaseActivity.QueuePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception exception) {
        // On failure only the spinner is hidden, and nothing else reports the error.
        progressBar.setVisibility(View.GONE);
    }
}
