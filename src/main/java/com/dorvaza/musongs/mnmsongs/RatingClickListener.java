/*
 * Checks a star rating before submitting it. A zero rating, or no network, shows a short message
 * instead of sending.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final RatingBar ratingBar;

    RatingClickListener(BaseActivity baseActivity, RatingBar ratingBar) {
        this.activity = baseActivity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        // A rating of zero means no star is picked, so the user is asked to choose one.
        if (ratingBar.getRating() != 0) {
            if (activity.apiClient.isNetworkAvailable()) {
                // Any fraction is dropped by the int cast. For example, 3.5 is sent as "3".
                activity.submitRating(String.valueOf((int) ratingBar.getRating()));
            } else {
                Toast.makeText(activity,
                        activity.getString(R.string.err_internet_not_conn),
                        Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(activity,
                    activity.getString(R.string.select_rating),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
