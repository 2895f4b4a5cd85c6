/*
 * Wraps one MediaPlayer that plays entries of PlayerState.queue by index and advances to the next
 * entry when a track ends. It pauses on phone-call and audio-becoming-noisy events through helper
 * listeners registered in the constructor and removed in release. The constructor also starts a
 * query for device music ordered by title; handleQueryResult rebuilds PlayerState.songList from a
 * cursor of those columns. State changes post a sticky EqualizerEvent on the global bus so that
 * listeners can refresh.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;

import app.model.EqualizerEvent;
import app.model.SongItem;

public class MiniPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    final Context context;
    final MediaPlayer mediaPlayer;
    final PlaylistDb db;
    final TelephonyManager telephonyManager;
    final CallStateListener callStateListener;
    final NoisyReceiver noisyReceiver;
    /**
     * False from reset until onPrepared; resume and seekTo do nothing while it is false.
     */
    boolean prepared = false;

    public MiniPlayer(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        db = new PlaylistDb(context);

        callStateListener = new CallStateListener(this);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Registered here and unregistered in release; release must be called, or the listener and
        // receiver stay attached to the context.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        noisyReceiver = new NoisyReceiver(this);
        context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        // Selects only rows whose IS_MUSIC flag is non-zero, sorted by title, with the seven
        // columns that handleQueryResult reads by name.
        new SongQueryHandler(this, context.getContentResolver()).startQuery(0, null,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
    }

    /**
     * Stores the index before anything else, so currentPosition changes even when the lookup or
     * the data source fails.
     */
    public void playAt(int position) {
        try {
            PlayerState.currentPosition = position;
            SongItem song = PlayerState.queue.get(position);
            // Cleared before reset so calls made during async preparation are ignored.
            prepared = false;
            mediaPlayer.reset();
            // Online mode always streams the URL; offline mode uses the local file path and falls
            // back to the URL when the path is null.
            if (PlayerState.isOnline) {
                mediaPlayer.setDataSource(song.getUrl());
            } else {
                mediaPlayer.setDataSource(song.getFilePath() != null ? song.getFilePath() : song.getUrl());
            }
            mediaPlayer.prepareAsync();
            // Runs only if the preceding steps did not throw, so a failed track is not recorded as
            // recent.
            db.addToRecent(song, PlayerState.isOnline);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted whether or not the setup succeeded.
        GlobalBus.getBus().postSticky(new EqualizerEvent());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        GlobalBus.getBus().postSticky(new EqualizerEvent());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances only if another entry exists: with a queue of 3 at position 2, 2 + 1 < 3 is
        // false and playback ends without wrapping around.
        if (PlayerState.currentPosition + 1 < PlayerState.queue.size()) {
            playAt(PlayerState.currentPosition + 1);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            GlobalBus.getBus().postSticky(new EqualizerEvent());
        }
    }

    public void resume() {
        // Requires a prepared player, so resume before onPrepared or after a failed playAt is
        // ignored.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            GlobalBus.getBus().postSticky(new EqualizerEvent());
        }
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Both interruption paths simply pause; neither resumes automatically later.
     */
    public void pauseForCall() {
        pause();
    }

    public void onBecomingNoisy() {
        pause();
    }

    /**
     * Clears the list first, so a null cursor leaves songList empty.
     */
    public void handleQueryResult(int token, Object cookie, Cursor cursor) {
        PlayerState.songList.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                // MediaStore duration is in milliseconds; 245000 ms gives 245 s, formatted below
                // as 4:05 with the seconds zero-padded.
                long seconds = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) / 1000;
                SongItem song = new SongItem(
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)),
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)),
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)),
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)),
                        "", path,
                        "content://media/external/audio/albumart/"
                                + cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)),
                        (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60), "", "0", "0", "0");
                // The file path is both passed to the constructor and set explicitly; playAt reads
                // getFilePath in offline mode.
                song.setFilePath(path);
                PlayerState.songList.add(song);
            }
            // The cursor is closed here once all rows are read.
            cursor.close();
        }
        GlobalBus.getBus().postSticky(new EqualizerEvent());
    }

    /**
     * Stops the call listener, unregisters the receiver and frees the native player; the object
     * must not be used afterwards.
     */
    public void release() {
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        context.unregisterReceiver(noisyReceiver);
        mediaPlayer.release();
    }
}
