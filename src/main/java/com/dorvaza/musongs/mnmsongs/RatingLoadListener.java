package com.dorvaza.musongs.mnmsongs;

import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvaza.musongs.utils.PlayerState;

import app.music.core.interfaces.RatingListener;

class RatingSubmitListener implements RatingListener {
    final BaseActivity activity;
    final RatingBar ratingBar;
    final TextView ratingText;

    RatingSubmitListener(BaseActivity baseActivity, RatingBar ratingBar, TextView ratingText) {
        this.activity = baseActivity;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(String str, String type, int count) {

        if (count > 0) {
            ratingBar.setRating((float) count);
            ratingText.setText(activity.getString(R.string.thanks_for_rating));
        } else {
            ratingBar.setRating(1f);
        }

        PlayerState.queue.get(activity.viewPager
                .getCurrentItem()).setUserRate(String.valueOf(count));
    }
}
