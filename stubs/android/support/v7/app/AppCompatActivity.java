// Stand-in for the Android support library's AppCompatActivity (not served by any reachable registry).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // Wraps anew on every call; AppCompat returns the same bar each time.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
