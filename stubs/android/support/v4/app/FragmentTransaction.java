// Stand-in for the Android support library's FragmentTransaction (not served by any reachable registry).
package android.support.v4.app;

/** Wraps a framework fragment transaction. */
public class FragmentTransaction {

    final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // setTransition(int): no animation in the stand-in, so the transition is not applied
    public FragmentTransaction a(int transit) {
        return this;
    }

    // add(int, Fragment, String)
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    // replace(int, Fragment, String)
    public FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    // hide(Fragment)
    public FragmentTransaction c(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    // remove(Fragment): no ProGuard name in the first commit (the dashboard removes its tab fragment)
    public FragmentTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    // addToBackStack(String)
    public FragmentTransaction a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    // commit()
    public int a() {
        return transaction.commit();
    }
}
