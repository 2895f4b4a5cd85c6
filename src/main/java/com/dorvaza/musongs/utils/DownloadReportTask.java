/*
 * Runs off the main thread to send a single song-download event to the server, then yields a null
 * result.
 */
package com.dorvaza.musongs.utils;

import android.os.AsyncTask;

import app.model.SongItem;

class DownloadReportTask extends AsyncTask<String, String, String> {
    final ApiClient helper;
    final SongItem song;


        DownloadReportTask(ApiClient helper, SongItem song) {
            this.helper = helper;
            this.song = song;

        }

        // Reports the song download to the server
        @Override
        protected String doInBackground(String... strings) {
            // Only the event name, a zero and the song id are filled in, with every other field
            // blank or null, and the post's response is discarded.
            HttpRequests.post(PlayerState.SERVER_URL, this.helper.buildRequest("song_download", 0, "", this.song.getId(), "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            return null;
        }


}
