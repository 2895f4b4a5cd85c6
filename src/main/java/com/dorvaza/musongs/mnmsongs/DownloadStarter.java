/*
 * Starts the HTTP download of the first queued URL on a new OkHttp client. It stores the client
 * and the call on the service and hands the asynchronous response to a DownloadCallback.
 */
package com.dorvaza.musongs.mnmsongs;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class DownloadStarter implements Runnable {

    final DownloadService service;

    DownloadStarter(DownloadService downloadService) {
        this.service = downloadService;
    }

    @Override
    public void run() {
        service.stopped = false;
        service.client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(DownloadService.downloadQueue.get(0));
        // Identity encoding asks the server to send the body uncompressed.
        requestBuilder.addHeader("Accept-Encoding", "identity");
        requestBuilder.get();
        requestBuilder.tag("c_tag");
        service.call = service.client.newCall(requestBuilder.build());
        service.call.enqueue(new DownloadCallback(this));
    }
}
