// Stand-in for the Android support library's Fragment (not served by any reachable registry).
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * A framework fragment that offers the support library's members under the ProGuard names
 * the app calls. The framework's lifecycle calls are forwarded to the ProGuard-named hooks.
 */
public class Fragment extends android.app.Fragment {

    // getActivity()
    public final FragmentActivity d() {
        return (FragmentActivity) getActivity();
    }

    // setHasOptionsMenu(boolean)
    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    // getArguments()
    public final Bundle i() {
        return getArguments();
    }

    // setUserVisibleHint(boolean)
    public void i(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // getContext()
    public Context k() {
        return getContext();
    }

    // setArguments(Bundle)
    public void m(Bundle args) {
        setArguments(args);
    }

    // getFragmentManager()
    public final FragmentManager p() {
        android.app.FragmentManager manager = getFragmentManager();
        return manager == null ? null : new FragmentManager(manager);
    }

    // getResources()
    public final Resources u() {
        return getResources();
    }

    // getTag()
    public final String z() {
        return getTag();
    }

    // onResume()
    public void P() {
        super.onResume();
    }

    // onStart()
    public void Q() {
        super.onStart();
    }

    // onStop()
    public void R() {
        super.onStop();
    }

    @Override
    public void onStart() {
        Q();
    }

    @Override
    public void onResume() {
        P();
    }

    @Override
    public void onStop() {
        R();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        i(isVisibleToUser);
    }
}
