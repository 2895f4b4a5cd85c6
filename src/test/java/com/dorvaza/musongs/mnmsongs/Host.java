/*
 * Resets process-wide state before each test and supplies the device pieces the app reads. start
 * reuses the ApiServer while it still accepts connections and restarts it otherwise. It points
 * PlayerState at that server, empties the player statics and the service map, replaces EventBus's
 * default instance, fixes media durations and ANDROID_ID, and registers the content providers.
 * settle is called after each action a test asserts on. It pumps the main looper and turns intents
 * recorded by Robolectric into real service starts, keeping one ServiceController per service
 * class within a test, so later intents reach the same instance.
 */
package com.dorvaza.musongs.mnmsongs;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.dorvaza.musongs.utils.PlayerState;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: the stand-in server, media lengths, the device's id and its
 * MediaStore songs, Picasso's provider, started services; and a fresh app state for each run.
 */
public final class Host {

    /**
     * Static so it outlives a single test; a server that still answers is reused instead of
     * started again.
     */
    static ApiServer server;
    /**
     * Keyed by the service's class name. Cleared in start so each test creates its services
     * afresh.
     */
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    static void start() {
        // null on the first call; up() catches a server that an earlier test stopped.
        if (server == null || !up()) {
            server = ApiServer.start(0);
        }
        // Set on every start, whether the server was reused or restarted.
        PlayerState.SERVER_URL = server.apiUrl();
        services.clear();
        // These statics outlive a test, so each is put back to its starting value: no player,
        // empty lists, position 0, online.
        PlayerService.player = null;
        PlayerState.queue.clear();
        PlayerState.songList.clear();
        PlayerState.currentPosition = 0;
        PlayerState.playingListId = "";
        PlayerState.queueChanged = false;
        PlayerState.isOnline = true;
        freshBus();
        // Every data source reports 180000 ms (three minutes) of audio with no preparation delay.
        // PlayerTest idles 181000 ms to pass a song's end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Robolectric.setupContentProvider(PicassoProvider.class);
        // "media" is MediaStore's authority, so MediaStore queries resolve to DeviceSongs.
        Robolectric.setupContentProvider(DeviceSongs.class, "media");
    }

    /** Whether the server answers still (a test may have stopped it to make a "server down"). */
    private static boolean up() {
        try (Socket socket = new Socket()) {
            // The port is parsed from apiUrl. A refused connection, or none within 1000 ms, counts
            // as down.
            socket.connect(new InetSocketAddress("127.0.0.1", URI.create(server.apiUrl()).getPort()), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A new process's event bus: no subscribers or sticky events left from an earlier run. */
    private static void freshBus() {
        try {
            // Clears EventBus's private static default instance, so the next getDefault builds a
            // new bus. A reflection failure aborts setup.
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's MediaStore audio: three songs on two albums. */
    public static class DeviceSongs extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Same three rows for every query, whatever projection, selection or order is asked.
            // Durations are in milliseconds: 201000 ms is 3:21, as PlayerTest asserts.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "artist", "album", "album_id", "duration", "_data"});
            cursor.addRow(new Object[]{1, "Morning Tape", "Home Band", "Kitchen Demos", 7, 125000, "/sdcard/Music/morning.mp3"});
            cursor.addRow(new Object[]{2, "Night Tape", "Home Band", "Kitchen Demos", 7, 98000, "/sdcard/Music/night.mp3"});
            cursor.addRow(new Object[]{3, "Garage Loop", "Solo", "Garage", 8, 201000, "/sdcard/Music/garage.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only: no type, and writes report nothing inserted or changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper while background loads finish, and delivers started services' intents. */
    @SuppressWarnings("unchecked")
    static void settle(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        // Wall-clock deadline: the loop runs for the whole span even when nothing is pending,
        // giving background threads time to finish.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs main-looper tasks due now, including those posted from background threads since
            // the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            // Drains every service intent the shadow application has recorded since the last pass.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                ComponentName component = intent.getComponent();
                ServiceController<? extends Service> controller = services.get(component.getClassName());
                try {
                    // Only the first intent for a class builds and creates the service. Later ones
                    // reuse the controller, so state such as the player survives between commands.
                    if (controller == null) {
                        Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                        controller = Robolectric.buildService(type, intent).create();
                        services.put(component.getClassName(), controller);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                // Each intent becomes one onStartCommand call with flags 0 and start id 0.
                controller.withIntent(intent).startCommand(0, 0);
            }
            try {
                // 20 ms between passes lets worker threads progress. An interrupt ends the wait
                // early.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
