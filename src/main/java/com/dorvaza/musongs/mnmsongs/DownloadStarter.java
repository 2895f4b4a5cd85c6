package com.dorvaza.musongs.mnmsongs;

class DownloadStarter implements Runnable {

    final DownloadService service;

    DownloadStarter(DownloadService downloadService) {
        this.service = downloadService;
    }

    @Override
    public void run() {
        service.stopped = false;
        service.client = new d.H();
        d.K.a_2 requestBuilder = new d.K.a_2();
        requestBuilder.b(DownloadService.downloadQueue.get(0));
        requestBuilder.a("Accept-Encoding", "identity");
        requestBuilder.b();
        requestBuilder.a((Object) "c_tag");
        service.call = service.client.a(requestBuilder.a());
        service.call.a(new DownloadCallback(this));
    }
}
