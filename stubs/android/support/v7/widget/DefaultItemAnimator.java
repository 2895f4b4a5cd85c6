// Stand-in for the Android support library's DefaultItemAnimator (not served by any reachable registry).
package android.support.v7.widget;

/** The stand-in RecyclerView shows changes at once: nothing is animated. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
