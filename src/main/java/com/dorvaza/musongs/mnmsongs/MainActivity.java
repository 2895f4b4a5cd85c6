/*
 * Hosts the main screen, where a navigation drawer switches content fragments above a sliding
 * player panel. onCreate inflates the content and wires the drawer. If the network is available it
 * runs a LoadDataTask; otherwise it loads local data, starts offline mode and sets up the views
 * and listeners itself. Both paths end by showing the dashboard. Every drawer screen goes through
 * showFragment, and the back key unwinds the drawer, dialog, panel and fragment stack before the
 * exit dialog appears. The login entry follows PlayerState.isLogged on create and on each resume,
 * and the downloads screen waits on the storage write permission.
 */
package com.dorvaza.musongs.mnmsongs;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import app.browse.AlbumsFragment;
import app.browse.AllSongsFragment;
import app.browse.ArtistsFragment;
import app.music.main.browse.DashboardFragment;
import app.browse.DownloadsFragment;
import app.browse.FavSongsFragment;
import app.browse.OnlinePlaylistFragment;
import app.browse.AllAlbumsFragment;
import app.music.main.tasks.LoadDataTask;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.DataLoader;
import com.dorvaza.musongs.utils.PlayerState;

import java.util.EventListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, EventListener {

    /**
     * Checks network availability and sets up the window; created in onCreate.
     */
    ApiClient helper;
    /**
     * Platform fragment manager used for every content swap; assigned in onCreate before the first
     * showFragment call.
     */
    FragmentManager fragmentManager;
    /**
     * Drawer login entry; it stays null until onCreate looks it up, and updateLoginMenuIcon guards
     * against that.
     */
    MenuItem loginItem;
    DataLoader dataLoader;
    /**
     * Title last passed to showFragment; empty until the dashboard is first shown.
     */
    String currentTitle = "";

    /**
     * Shows the logout title and icon while a user is logged in and the login ones otherwise; does
     * nothing before the menu item has been found.
     */
    private void updateLoginMenuIcon() {
        if (loginItem != null) {
            int iconRes;
            if (PlayerState.isLogged) {
                loginItem.setTitle(getResources().getString(R.string.logout));
                iconRes = R.mipmap.logout;
            } else {
                loginItem.setTitle(getResources().getString(R.string.login));
                iconRes = R.mipmap.login;
            }
            loginItem.setIcon(getResources().getDrawable(iconRes));
        }
    }

    private void showExitDialog() {
        // The themed dialog style is applied only from Lollipop on; older devices get the default
        // dialog look.
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(this, R.style.ThemeDialog) : new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.dialog_close_msg);
        // The positive button finishes the activity, and the neutral one opens the more-apps link
        // before finishing it.
        builder.setPositiveButton(R.string.dialog_option_yes, new ExitClickListener(this));
        builder.setNegativeButton(R.string.dialog_option_rate_us, new RateUsClickListener(this));
        builder.setNeutralButton(R.string.dialog_option_more, new MoreAppsClickListener(this));
        builder.show();
    }

    /**
     * The dashboard title is what makes showFragment replace rather than add, and the drawer's
     * home entry is checked to match.
     */
    private void showDashboard() {
        showFragment(new DashboardFragment(), getResources().getString(R.string.dashboard), this.fragmentManager);
        this.navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Clears the back stack, then shows the fragment under the given title, which is used as the
     * fragment tag, the back stack name and the action bar title.
     */
    public void showFragment(Fragment fragment, String title, FragmentManager manager) {
        this.currentTitle = title;
        // Pops once for each current back stack entry, so the new screen is not stacked on earlier
        // ones.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Any other screen hides the fragment found at the back stack count index and is added on
        // top with a back stack entry, so back returns to the hidden one. For example, with an
        // empty stack, index 0 is the base fragment. The dashboard instead replaces the container
        // contents without a back stack entry.
        if (!title.equals(getString(R.string.dashboard))) {
            transaction.hide(manager.getFragments().get(manager.getBackStackEntryCount()));
            transaction.add(R.id.fragment, fragment, title);
            transaction.addToBackStack(title);
        } else {
            transaction.replace(R.id.fragment, fragment, title);
        }
        transaction.commit();
        getSupportActionBar().setTitle(title);
        // An expanded player panel is collapsed so the new screen can be seen.
        if (this.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Cases that need only an external activity set this intent, which is started once after
        // the switch; fragment cases show their screens directly.
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.moreus:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps)));
                break;
            case R.id.nav_albums:
                showFragment(new AllAlbumsFragment(), getString(R.string.albums), this.fragmentManager);
                break;
            case R.id.nav_allsongs:
                showFragment(new AllSongsFragment(), getString(R.string.all_songs), this.fragmentManager);
                break;
            case R.id.nav_artist:
                showFragment(new ArtistsFragment(), getString(R.string.artist), this.fragmentManager);
                break;
            case R.id.nav_downloads:
                // Without the permission a request is raised instead, and
                // onRequestPermissionsResult opens downloads if it is granted.
                if (checkWritePermission()) {
                    showFragment(new DownloadsFragment(), getString(R.string.downloads), this.fragmentManager);
                    break;
                }
                break;
            case R.id.nav_favourite:
                showFragment(new FavSongsFragment(), getString(R.string.favourite), this.fragmentManager);
                break;
            case R.id.nav_home:
                showFragment(new DashboardFragment(), getString(R.string.dashboard), this.fragmentManager);
                break;
            case R.id.nav_music_library:
                startActivity(new Intent(this, OfflineMusicActivity.class));
                break;
            case R.id.nav_myplaylist:
                showFragment(new OnlinePlaylistFragment(), getString(R.string.myplaylist), this.fragmentManager);
                break;
            case R.id.nav_playlist:
                showFragment(new AlbumsFragment(), getString(R.string.playlist), this.fragmentManager);
                break;
            case R.id.nav_settings:
                intent = new Intent(this, SettingActivity.class);
                break;
            case R.id.rateus:
                String packageName = getPackageName();
                // A market link needs a store app; without one startActivity throws
                // ActivityNotFoundException and the web store page opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    break;
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    break;
                }
            case R.id.shareus:
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                // The chooser lets the user pick which app receives the shared text.
                intent = Intent.createChooser(intent, "Share");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its fonts apply to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Returns true at once when write access is already granted. Otherwise, from Marshmallow on,
     * it requests storage write and phone state together under request code 1; on any version it
     * then returns false.
     */
    @Override
    public Boolean checkWritePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: close the drawer, dismiss an open dialog, collapse
        // the expanded panel, step back through the fragment stack, and only then offer the exit
        // dialog.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        } else if (this.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            this.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (this.fragmentManager.getBackStackEntryCount() != 0) {
            // Reads the tag of the fragment at the back stack count index before popping. For the
            // four home-type titles the drawer's home entry is checked again, and the action bar
            // takes that tag as its title.
            String tag = this.fragmentManager.getFragments().get(this.fragmentManager.getBackStackEntryCount()).getTag();
            if (tag.equals(getString(R.string.dashboard)) || tag.equals(getString(R.string.home)) || tag.equals(getString(R.string.categories)) || tag.equals(getString(R.string.latest))) {
                this.navigationView.setCheckedItem(R.id.nav_home);
            }
            getSupportActionBar().setTitle(tag);
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the content into the base class's content frame before the drawer menu item is
        // looked up.
        getLayoutInflater().inflate(R.layout.content_main, findViewById(R.id.content_frame));
        this.loginItem = this.navigationView.getMenu().findItem(R.id.nav_login);
        updateLoginMenuIcon();
        // Marks the app as open in the shared player state; onDestroy clears the flag.
        PlayerState.isAppOpen = true;
        this.helper = new ApiClient(this);
        this.helper.setupWindow(getWindow());
        this.fragmentManager = getFragmentManager();
        this.navigationView.setNavigationItemSelectedListener(this);
        // Local loads report to MainLoadCallback, while the online LoadDataTask reports to
        // MainDataCallback.
        this.dataLoader = new DataLoader(this, new MainLoadCallback(this));
        if (this.helper.isNetworkAvailable()) {
            loadData();
        } else {
            // Offline path: local data is loaded, and the offline start, view setup and listener
            // setup all run here directly.
            this.dataLoader.load();
            startHelper.startOffline();
            setupViews();
            setupListeners();
        }
        // The dashboard is shown in both paths, without waiting for data.
        showDashboard();
    }

    @Override
    protected void onDestroy() {
        PlayerState.isAppOpen = false;
        // Sends the stop action only when a player exists and is not playing, so that active
        // playback outlives the activity.
        if (!(PlayerService.player == null || PlayerService.player.isPlaying())) {
            Intent intent = new Intent(getApplicationContext(), PlayerService.class);
            intent.setAction("action.ACTION_STOP");
            startService(intent);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked, which is storage write in the request made by
            // checkWritePermission; phone state may still be denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                showFragment(new DownloadsFragment(), getString(R.string.downloads), this.fragmentManager);
            }
            if (!granted) {
                Toast.makeText(this, getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the login entry each time the activity resumes, so it matches the current
        // PlayerState.isLogged.
        updateLoginMenuIcon();
        super.onResume();
    }

    /**
     * Runs LoadDataTask asynchronously, with MainDataCallback receiving its result.
     */
    public void loadData() {
        new LoadDataTask(this, new MainDataCallback(this)).execute();
    }
}
