/*
 * Started service that begins downloading when items sit in the shared static queue and no
 * download is running. Each start command is handled under the queue lock; the service is not
 * bound and is not restarted by the system.
 */
package com.dorvaza.musongs.mnmsongs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class DownloadService extends Service {

    /**
     * Shared static queue; onStartCommand synchronizes on this list object.
     */
    public static ArrayList<String> downloadQueue = new ArrayList<>();

    OkHttpClient client;
    Call call;
    boolean stopped = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (downloadQueue) {
            if (stopped && downloadQueue.size() > 0) {
                // run() is called directly, so DownloadStarter's work happens on the calling
                // thread while the queue lock is still held.
                new DownloadStarter(this).run();
            }
        }
        return START_NOT_STICKY;
    }
}
