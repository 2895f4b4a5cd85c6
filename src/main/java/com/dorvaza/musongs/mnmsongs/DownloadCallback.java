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

// Saves the downloaded song into the cache's temp folder as <song id>.mp3 (the media URL's name),
// records it in PlaylistDb's downloads, then starts the next queued URL
class DownloadCallback implements Callback {

    final DownloadStarter starter;

    DownloadCallback(DownloadStarter downloadStarter) {
        this.starter = downloadStarter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        next();
    }

    @Override
    public void onResponse(Call call, Response response) {
        DownloadService service = starter.service;
        String url = DownloadService.downloadQueue.get(0);
        // written aside first, so the temp folder only holds whole songs
        File part = new File(service.getExternalCacheDir(), "download.part");
        try {
            if (response.isSuccessful()) {
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(part);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
                File tempDir = new File(service.getExternalCacheDir().getAbsolutePath() + File.separator + "temp");
                tempDir.mkdirs();
                if (part.renameTo(new File(tempDir, Uri.parse(url).getLastPathSegment()))) {
                    // the download button is the now-playing panel's: the song is in the queue
                    for (SongItem song : PlayerState.queue) {
                        if (url.equals(song.getUrl())) {
                            new PlaylistDb(service).addToDownloads(song);
                            break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
        } finally {
            response.close();
        }
        next();
    }

    // Takes the finished URL off the queue and starts the next one
    private void next() {
        DownloadService service = starter.service;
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
