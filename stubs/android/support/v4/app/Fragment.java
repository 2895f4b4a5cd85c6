// Stand-in for the Android support library's Fragment (not served by any reachable registry).
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
