/*
 * Handles a song-rating request: the progress dialog shows on start; on a "true" result the server
 * message is toasted and, unless it contains "already", the song's rating fields are updated.
 * Other results toast a no-connection error, and the rating dialog closes either way.
 */
package com.dorvaza.musongs.mnmsongs;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dorvaza.musongs.utils.PlayerState;

import app.music.core.interfaces.RatingListener;

class RatingCallback implements RatingListener {

    final BaseActivity activity;
    final ProgressDialog dialog;
    final String userRate;

    RatingCallback(BaseActivity activity, ProgressDialog dialog, String userRate) {
        this.activity = activity;
        this.dialog = dialog;
        this.userRate = userRate;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onEnd(String success, String response, int rate) {
        if (success.equals("true")) {

            if (dialog.isShowing())
                dialog.dismiss();

            Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();

            if (!response.contains("already")) {

                // The pager's current page is used as the index into PlayerState.queue, so pages
                // must line up with queue entries.
                PlayerState.queue.get(activity.viewPager.getCurrentItem()).setAverageRating(String.valueOf(rate));
                // Adds one to the stored total, which must parse as an integer: "4" becomes "5",
                // while a non-numeric value throws.
                PlayerState.queue.get(activity.viewPager.getCurrentItem()).setTotalRate(String.valueOf(Integer.parseInt(PlayerState.queue.get(activity.viewPager.getCurrentItem()).getTotalRate()) + 1));
                PlayerState.queue.get(activity.viewPager.getCurrentItem()).setUserRate(userRate);
                activity.ratingBar.setRating(rate);
            }

        } else {
            dialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }

        activity.dialogRate.dismiss();


    }


}
