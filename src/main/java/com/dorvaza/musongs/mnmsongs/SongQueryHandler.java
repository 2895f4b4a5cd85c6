/*
 * Receives the results of asynchronous content resolver queries and passes the token, cookie and
 * cursor unchanged to the mini player to handle.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class SongQueryHandler extends AsyncQueryHandler {

    final MiniPlayer player;

    SongQueryHandler(MiniPlayer player, ContentResolver contentResolver) {
        super(contentResolver);
        this.player = player;
    }

    @Override
    protected void onQueryComplete(int token, Object queryCookie, Cursor resultCursor) {
        this.player.handleQueryResult(token, queryCookie, resultCursor);
    }

}
