/*
 * Shows the rating the server returns for the current track and saves it on that track in the
 * shared queue.
 */
package com.dorvaza.musongs.mnmsongs;

import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvaza.musongs.utils.PlayerState;

import app.music.core.interfaces.RatingListener;

class RatingLoadListener implements RatingListener {
    final BaseActivity activity;
    final RatingBar ratingBar;
    final TextView ratingText;

    RatingLoadListener(BaseActivity baseActivity, RatingBar ratingBar, TextView ratingText) {
        this.activity = baseActivity;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(String success, String message, int rate) {

        // Only a positive rate is shown with the thanks text. Otherwise the bar is reset to one
        // star.
        if (rate > 0) {
            ratingBar.setRating(rate);
            ratingText.setText(activity.getString(R.string.thanks_for_rating));
        } else {
            ratingBar.setRating(1f);
        }

        // The track is found by the pager's current page, so pager pages and queue order must
        // match. A rate of 0 is stored as "0".
        PlayerState.queue.get(activity.viewPager
                .getCurrentItem()).setUserRate(String.valueOf(rate));
    }
}
