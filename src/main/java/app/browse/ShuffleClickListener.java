/*
 * A click tells the static PlayerService player to play at index 1.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.PlayerService;

class ShuffleClickListener implements View.OnClickListener {
    final HomeFragment home;

    ShuffleClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        // Exceptions, such as one from a null player, are printed instead of thrown.
        try {
            PlayerService.player.playAt(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
