/*
 * A click reruns loadHome on the held HomeFragment, whatever view was clicked.
 */
package app.browse;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {
    final HomeFragment home;

    HomeRefreshClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.loadHome();
    }
}
