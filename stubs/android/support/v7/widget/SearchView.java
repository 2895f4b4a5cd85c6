// Stand-in for the Android support library's SearchView (not served by any reachable registry).
package android.support.v7.widget;

import android.content.Context;

/** The framework's search view; menus create it as an action view. */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }
}
