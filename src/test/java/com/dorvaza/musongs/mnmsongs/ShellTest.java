package com.dorvaza.musongs.mnmsongs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.browse.AlbumsFragment;
import app.browse.AllAlbumsFragment;
import app.browse.AllSongsFragment;
import app.browse.ArtistsFragment;
import app.browse.DownloadsFragment;
import app.browse.FavSongsFragment;
import app.browse.OnlinePlaylistFragment;
import app.music.main.browse.DashboardFragment;
import server.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServer ownServer;

    @Before
    public void setUp() {
        Host.start();
        PlayerState.isLogged = false;
    }

    @After
    public void tearDown() {
        if (ownServer != null) {
            ownServer.stop();
        }
    }

    private Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.settle(1500);
        return splash;
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(2000);
        return main;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void drawer(MainActivity main, int title) {
        ((View) withText(main.navigationView, main.getString(title)).getParent()).performClick();
        Host.settle(300);
    }

    private static String barTitle(Activity activity) {
        return activity.getActionBar().getTitle().toString();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle(800);
    }

    @Test
    public void firstOpenIsRefusedByTheLicenceCheck() {
        Activity splash = splash();
        assertEquals(app.getString(R.string.error_unauth_access), title(ShadowAlertDialog.getLatestAlertDialog()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noNetworkOnFirstOpenOffersTryAgainThenExit() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = splash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.err_internet_not_conn), title(dialog));
        assertEquals(app.getString(R.string.try_again), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(connected);
        press(DialogInterface.BUTTON_NEGATIVE);
        Host.settle(1500);
        assertEquals(app.getString(R.string.error_unauth_access), title(ShadowAlertDialog.getLatestAlertDialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterOpenGoesOnAfterTheDelayOrTheAutoLogin() {
        PrefManager prefs = new PrefManager(app);
        prefs.setFirstOpen(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        login("wrong");
        splash = splash();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PlayerState.isLogged);
        login("demo1234");
        splash = splash();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PlayerState.isLogged);
    }

    private void login(String password) {
        app.getSharedPreferences("mnm_songs", Context.MODE_PRIVATE).edit().putString("email", "demo@mnmsongs.example")
                .putString("password", password).putBoolean("auto_login", true).apply();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackRestoresTheTitle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = main();
        assertEquals(app.getString(R.string.dashboard), barTitle(main));
        int[] titles = {R.string.albums, R.string.all_songs, R.string.artist, R.string.downloads, R.string.favourite,
                R.string.myplaylist, R.string.playlist, R.string.home};
        Class<?>[] screens = {AllAlbumsFragment.class, AllSongsFragment.class, ArtistsFragment.class, DownloadsFragment.class,
                FavSongsFragment.class, OnlinePlaylistFragment.class, AlbumsFragment.class, DashboardFragment.class};
        for (int i = 0; i < titles.length; i++) {
            String expected = titles[i] == R.string.home ? app.getString(R.string.dashboard) : app.getString(titles[i]);
            drawer(main, titles[i]);
            assertEquals(expected, barTitle(main));
            assertTrue(screens[i].isInstance(main.getFragmentManager().findFragmentByTag(expected)));
        }
        drawer(main, R.string.artist);
        ViewGroup artists = main.findViewById(R.id.rv_cat);
        View row = artists.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            artists.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getLeft() + 5, row.getTop() + 5, 0));
        }
        Host.settle(300);
        assertEquals(app.getString(R.string.albums), barTitle(main));
        main.onBackPressed();
        Host.settle(300);
        assertEquals(app.getString(R.string.artist), barTitle(main));
        drawer(main, R.string.favourite);
        main.onBackPressed();
        Host.settle(300);
        assertEquals(app.getString(R.string.home), barTitle(main));
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_home).isChecked());
        drawer(main, R.string.music_library);
        assertEquals(OfflineMusicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer(main, R.string.settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogButtons() {
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            MainActivity main = main();
            main.onBackPressed();
            press(button);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertNull(started);
                assertTrue(main.isFinishing());
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertTrue(started.getDataString().contains(button == DialogInterface.BUTTON_NEGATIVE ? main.getPackageName() : "play.google.com"));
            }
        }
    }

    @Test
    public void trendingSongFillsThePanelAndRatingUpdatesIt() {
        ownServer = ApiServer.start(0);
        PlayerState.SERVER_URL = ownServer.apiUrl();
        MainActivity main = main();
        ViewGroup trending = main.findViewById(R.id.rv_home_songs);
        String song = ((TextView) trending.getChildAt(2).findViewById(R.id.tv_home_song_title)).getText().toString();
        trending.getChildAt(2).performClick();
        Host.settle(1000);
        assertEquals(song, main.tvMinTitle.getText().toString());
        assertEquals(song, main.tvMaxTitle.getText().toString());
        assertEquals(2, main.viewPager.getCurrentItem());
        assertNotNull(main.viewPager.findViewWithTag("myview2"));
        assertTrue(PlayerService.player.isPlaying());
        tap(main, R.id.iv_min_play);
        assertFalse(PlayerService.player.isPlaying());
        tap(main, R.id.iv_music_play);
        assertTrue(PlayerService.player.isPlaying());

        tap(main, R.id.iv_music_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rb_add)).setRating(4);
        rate.findViewById(R.id.button_rate_submit).performClick();
        Host.settle(800);
        assertEquals(4f, main.ratingBar.getRating(), 0f);
        assertFalse(rate.isShowing());
        tap(main, R.id.iv_music_rate);
        rate = ShadowDialog.getLatestDialog();
        assertEquals(4f, ((RatingBar) rate.findViewById(R.id.rb_add)).getRating(), 0f);
        ((RatingBar) rate.findViewById(R.id.rb_add)).setRating(1);
        rate.findViewById(R.id.button_rate_submit).performClick();
        Host.settle(800);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already rated"));
        assertEquals(4f, main.ratingBar.getRating(), 0f);
        assertEquals("1", PlayerState.queue.get(2).getTotalRate());

        ownServer.stop();
        tap(main, R.id.iv_music_rate);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rb_add)).setRating(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate_submit).performClick();
        Host.settle(800);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.err_internet_not_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsAServerErrorAndItsRetryLoadsHome() {
        Host.server.stop();
        View home = main().getFragmentManager().findFragmentByTag(app.getString(R.string.home)).getView();
        View empty = home.findViewById(R.id.fl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.err_server), ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());
        Host.start();
        empty.findViewById(R.id.btn_empty_try).performClick();
        Host.settle(1000);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home).getVisibility());
    }
}
