// Stand-in for the Android support library's FragmentManager (not served by any reachable registry).
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/** Wraps the framework's fragment manager of an activity. */
public class FragmentManager {

    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    // beginTransaction()
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    // getBackStackEntryCount()
    public int b() {
        return manager.getBackStackEntryCount();
    }

    // getFragments(): the added fragments, in the order they were added
    public List<Fragment> c() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            fragments.add((Fragment) fragment);
        }
        return fragments;
    }

    // popBackStack()
    public void e() {
        manager.popBackStack();
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
