// Stand-in for the Android support library's FragmentActivity (not served by any reachable registry).
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    // back pops the fragment back stack first, as the support library's FragmentActivity does
    @Override
    public void onBackPressed() {
        android.app.FragmentManager manager = getFragmentManager();
        if (manager.isStateSaved() || !manager.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
