/*
 * Fills the app details from the local database when they have not been loaded yet, then signals
 * completion.
 */
package com.dorvaza.musongs.utils;

import android.content.Context;

import app.music.main.listeners.LoadFinishedCallback;

public class DataLoader {

    private final Context context;
    private final LoadFinishedCallback callback;

    public DataLoader(Context context, LoadFinishedCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load() {
        // An empty packageName means no details are loaded yet; getAboutData leaves fields
        // unchanged if the table is empty.
        if (PlayerState.packageName.isEmpty()) {
            new PlaylistDb(context).getAboutData();
        }
        // Runs synchronously every time, whether or not the database was read.
        callback.onFinished();
    }
}
