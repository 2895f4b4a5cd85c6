// Stand-in for the Android support library's ActionBar (not served by any reachable registry).
package android.support.v7.app;

/** Wraps the window's framework action bar. */
public class ActionBar {

    final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
