// Stand-in for the Android support library's AlertDialog (not served by any reachable registry).
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    /**
     * create() gives a framework android.app.AlertDialog here; the support Builder's create()
     * gives the support AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
