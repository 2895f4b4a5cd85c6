package com.dorvaza.musongs.utils;

import android.os.AsyncTask;

import app.model.SongItem;

class SongDownloadTask extends AsyncTask<String, String, String> {
    final ApiClient helper;
    final SongItem song;


        SongDownloadTask(ApiClient functions, SongItem song) {
            this.helper = functions;
            this.song = song;

        }

        // Reports the song download to the server
        @Override
        protected String doInBackground(String... strings) {
            HttpRequests.post(PlayerState.SERVER_URL, this.helper.buildRequest("song_download", 0, "", this.song.getId(), "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            return null;
        }


}
