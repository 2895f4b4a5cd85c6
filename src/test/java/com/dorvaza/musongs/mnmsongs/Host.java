package com.dorvaza.musongs.mnmsongs;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dorvaza.musongs.utils.PlayerState;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** The host's part (DESIGN.md section 6): the stand-in server, media lengths, providers, started services. */
public final class Host {

    static ApiServer server;
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    static void start() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        PlayerState.SERVER_URL = server.apiUrl();
        services.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper while background loads finish, and delivers started services' intents. */
    @SuppressWarnings("unchecked")
    static void settle(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                ComponentName component = intent.getComponent();
                ServiceController<? extends Service> controller = services.get(component.getClassName());
                try {
                    if (controller == null) {
                        Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                        controller = Robolectric.buildService(type, intent).create();
                        services.put(component.getClassName(), controller);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                controller.withIntent(intent).startCommand(0, 0);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
