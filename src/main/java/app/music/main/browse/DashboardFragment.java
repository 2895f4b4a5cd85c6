/*
 * Switches between three tabs: home, latest and recent. Each tap replaces the fl_dashboard area
 * with a new fragment. showTab marks only the chosen tab as selected, commits the replace and
 * remembers the fragment, and onDestroyView removes that fragment when this one is itself being
 * removed.
 */
package app.music.main.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.browse.HomeFragment;
import app.browse.LatestFragment;
import app.browse.RecentSongsFragment;

import com.dorvaza.musongs.mnmsongs.R;

public class DashboardFragment extends Fragment implements View.OnClickListener {

    TextView homeTab, latestTab, recentTab;
    Fragment tabFragment;

    public DashboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        homeTab = rootView.findViewById(R.id.tv_tab_home);
        latestTab = rootView.findViewById(R.id.tv_tab_latest);
        recentTab = rootView.findViewById(R.id.tv_tab_recent);
        homeTab.setOnClickListener(this);
        latestTab.setOnClickListener(this);
        recentTab.setOnClickListener(this);
        // Home is shown each time the view is created.
        showTab(homeTab, new HomeFragment(), getString(R.string.home));
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // A new fragment is made on every tap, even for the tab already showing.
        if (view == homeTab) {
            showTab(homeTab, new HomeFragment(), getString(R.string.home));
        } else if (view == latestTab) {
            showTab(latestTab, new LatestFragment(), getString(R.string.latest));
        } else if (view == recentTab) {
            showTab(recentTab, new RecentSongsFragment(), getString(R.string.recent));
        }
    }

    final void showTab(TextView tab, Fragment fragment, String title) {
        homeTab.setSelected(tab == homeTab);
        latestTab.setSelected(tab == latestTab);
        recentTab.setSelected(tab == recentTab);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The title string also serves as the fragment's tag.
        transaction.replace(R.id.fl_dashboard, fragment, title);
        transaction.commit();
        tabFragment = fragment;
    }

    @Override
    public void onDestroyView() {
        // The tab fragment is removed only when this fragment is leaving for good; on a plain view
        // teardown it stays. The reference is dropped in both cases.
        if (tabFragment != null && isRemoving()) {
            getFragmentManager().beginTransaction().remove(tabFragment).commit();
        }
        tabFragment = null;
        super.onDestroyView();
    }
}
