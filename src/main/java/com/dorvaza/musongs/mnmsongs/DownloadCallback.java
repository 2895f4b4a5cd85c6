/*
 * Handles the result of one OkHttp download started by DownloadStarter, treating the head of the
 * shared static DownloadService.downloadQueue as the URL this response belongs to. A successful
 * body is streamed into a file under the service's external cache "temp" folder, named after the
 * URL's last path segment. The first song in PlayerState.queue with the same URL is then recorded
 * as a download. Success, an HTTP error and a network failure all end in next(), which pops the
 * head and either starts the next download or stops the service.
 */
package com.dorvaza.musongs.mnmsongs;

import android.net.Uri;

import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.model.SongItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {

    final DownloadStarter starter;

    DownloadCallback(DownloadStarter downloadStarter) {
        this.starter = downloadStarter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A failed call still advances the queue, so the URL is dropped without a retry instead of
        // stalling the remaining downloads.
        next();
    }

    @Override
    public void onResponse(Call call, Response response) {
        DownloadService service = starter.service;
        // Read without the queue lock; this relies on the head entry still being the one this call
        // was made for.
        String url = DownloadService.downloadQueue.get(0);
        try {
            if (response.isSuccessful()) {
                File tempDir = new File(service.getExternalCacheDir().getAbsolutePath() + File.separator + "temp");
                tempDir.mkdirs();
                InputStream in = response.body().byteStream();
                // The file name comes from the last path segment, so two URLs with the same final
                // segment write to the same file.
                try (FileOutputStream out = new FileOutputStream(new File(tempDir, Uri.parse(url).getLastPathSegment()))) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                // Only the first match is recorded; if no queued song has this URL the file is
                // kept but nothing is added to downloads.
                for (SongItem song : PlayerState.queue) {
                    if (url.equals(song.getUrl())) {
                        new PlaylistDb(service).addToDownloads(song);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            response.close();
        }
        // Runs after the response is closed, even when writing threw, so one bad file does not
        // halt the rest of the queue.
        next();
    }

    private void next() {
        DownloadService service = starter.service;
        // Removing and checking the size under the list's monitor keeps them consistent with other
        // code that locks the same list. With [a, b], removing a leaves size 1 and b starts; with
        // [a], the list empties and the service stops.
        synchronized (DownloadService.downloadQueue) {
            DownloadService.downloadQueue.remove(0);
            if (DownloadService.downloadQueue.size() > 0) {
                new DownloadStarter(service).run();
            } else {
                service.stopped = true;
                service.stopSelf();
            }
        }
    }
}
