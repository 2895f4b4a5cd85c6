// Stand-in for the Android support library's PagerAdapter (not served by any reachable registry).
package android.support.v4.view;

import android.view.ViewGroup;

/** Gives a ViewPager its pages: instantiateItem adds the page to the container and answers it. */
public abstract class PagerAdapter {

    ViewPager pager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
