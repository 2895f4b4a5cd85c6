/*
 * SQLite store for playlists, favourites, recently played and downloaded songs, and one cached
 * copy of the app details. Each song table stores full song copies using the columns in
 * SONG_COLUMNS; songValues writes them and readSongs reads them back by name. Playlist,
 * playlist-song and recent rows carry an online flag, so online and offline collections stay
 * separate. Every method opens the database through SQLiteOpenHelper on the calling thread.
 */
package com.dorvaza.musongs.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.Playlist;
import app.model.SongItem;

public class PlaylistDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "mnm_songs.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * it rises; onCreate runs only when the file is new.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_PLAYLIST = "playlist";
    private static final String TABLE_PLAYLIST_SONG = "playlist_song";
    private static final String TABLE_FAV = "fav";
    private static final String TABLE_RECENT = "recent";
    private static final String TABLE_DOWNLOAD = "download";
    private static final String TABLE_ABOUT = "about";

    /**
     * Shared by four tables; the names must match the keys in songValues and readSongs, so a
     * column change touches all three.
     */
    private static final String SONG_COLUMNS = "sid TEXT, title TEXT, artist TEXT, album TEXT, category TEXT, "
            + "url TEXT, image TEXT, duration TEXT, description TEXT, total_rate TEXT, avg_rate TEXT, user_rate TEXT";

    public PlaylistDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Playlist ids come from AUTOINCREMENT and are later handled as strings.
        db.execSQL("CREATE TABLE " + TABLE_PLAYLIST + " (pid INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, online INTEGER)");
        // No key or uniqueness; addToPlaylist deletes before inserting, so a song appears once per
        // playlist and flag.
        db.execSQL("CREATE TABLE " + TABLE_PLAYLIST_SONG + " (pid TEXT, online INTEGER, " + SONG_COLUMNS + ")");
        // UNIQUE on sid with ON CONFLICT REPLACE means adding an existing favourite overwrites its
        // row.
        db.execSQL("CREATE TABLE " + TABLE_FAV + " (" + SONG_COLUMNS + ", UNIQUE (sid) ON CONFLICT REPLACE)");
        // The ever-growing rid gives the play order that getRecent sorts on.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (rid INTEGER PRIMARY KEY AUTOINCREMENT, online INTEGER, " + SONG_COLUMNS + ")");
        // Same replace-on-conflict rule as favourites, so a download is kept only once per sid.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + " (" + SONG_COLUMNS + ", UNIQUE (sid) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE " + TABLE_ABOUT + " (name TEXT, version TEXT, author TEXT, email TEXT, website TEXT, "
                + "description TEXT, package_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The same "1"/"0" string is used on insert and in where clauses, so rows written and queried
     * with the same flag match.
     */
    private static String flag(boolean online) {
        return online ? "1" : "0";
    }

    /**
     * Maps every SongItem field onto the SONG_COLUMNS names; callers add pid and online themselves
     * where a table needs them.
     */
    private static ContentValues songValues(SongItem song) {
        ContentValues values = new ContentValues();
        values.put("sid", song.getId());
        values.put("title", song.getTitle());
        values.put("artist", song.getArtist());
        values.put("album", song.getAlbum());
        values.put("category", song.getCategory());
        values.put("url", song.getUrl());
        values.put("image", song.getImageUrl());
        values.put("duration", song.getDuration());
        values.put("description", song.getDescription());
        values.put("total_rate", song.getTotalRate());
        values.put("avg_rate", song.getAverageRating());
        values.put("user_rate", song.getUserRate());
        return values;
    }

    /**
     * Reads columns by name, so it works for any table holding SONG_COLUMNS and ignores extras
     * such as pid or rid. It consumes and closes the cursor, and an empty result gives an empty
     * list.
     */
    private static ArrayList<SongItem> readSongs(Cursor cursor) {
        ArrayList<SongItem> songs = new ArrayList<>();
        while (cursor.moveToNext()) {
            songs.add(new SongItem(
                    cursor.getString(cursor.getColumnIndex("sid")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("artist")),
                    cursor.getString(cursor.getColumnIndex("album")),
                    cursor.getString(cursor.getColumnIndex("category")),
                    cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getString(cursor.getColumnIndex("image")),
                    cursor.getString(cursor.getColumnIndex("duration")),
                    cursor.getString(cursor.getColumnIndex("description")),
                    cursor.getString(cursor.getColumnIndex("total_rate")),
                    cursor.getString(cursor.getColumnIndex("avg_rate")),
                    cursor.getString(cursor.getColumnIndex("user_rate"))));
        }
        cursor.close();
        return songs;
    }


    public ArrayList<Playlist> getPlaylists(boolean online) {
        ArrayList<Playlist> playlists = new ArrayList<>();
        // Ordered by pid, which means creation order; only playlists with the given flag are
        // returned.
        Cursor cursor = getReadableDatabase().query(TABLE_PLAYLIST, new String[]{"pid", "name"},
                "online=?", new String[]{flag(online)}, null, null, "pid");
        while (cursor.moveToNext()) {
            // Songs are not loaded here; getPlaylistSongs fetches them by id.
            playlists.add(new Playlist(cursor.getString(0), cursor.getString(1), null));
        }
        cursor.close();
        return playlists;
    }

    /**
     * Names are not unique, so the same name can be added twice; the refreshed list for the same
     * flag is returned.
     */
    public ArrayList<Playlist> addPlaylist(String name, Boolean online) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("online", flag(online));
        getWritableDatabase().insert(TABLE_PLAYLIST, null, values);
        return getPlaylists(online);
    }

    public void removePlaylist(String id, Boolean online) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes the playlist row and its song rows, both matched by id and flag.
        db.delete(TABLE_PLAYLIST, "pid=? AND online=?", new String[]{id, flag(online)});
        db.delete(TABLE_PLAYLIST_SONG, "pid=? AND online=?", new String[]{id, flag(online)});
    }

    public ArrayList<SongItem> getPlaylistSongs(String playlistId, Boolean online) {
        return readSongs(getReadableDatabase().query(TABLE_PLAYLIST_SONG, null, "pid=? AND online=?",
                new String[]{playlistId, flag(online)}, null, null, null));
    }

    public void addToPlaylist(SongItem song, String playlistId, Boolean online) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes any earlier copy of this song in the same playlist and flag, so the insert below
        // leaves a single row holding the song's current values.
        db.delete(TABLE_PLAYLIST_SONG, "pid=? AND online=? AND sid=?", new String[]{playlistId, flag(online), song.getId()});
        ContentValues values = songValues(song);
        values.put("pid", playlistId);
        values.put("online", flag(online));
        db.insert(TABLE_PLAYLIST_SONG, null, values);
    }

    public void updateSong(String songId, Boolean online) {
        // Deletes the song from every playlist with the given flag, not just one playlist.
        getWritableDatabase().delete(TABLE_PLAYLIST_SONG, "sid=? AND online=?", new String[]{songId, flag(online)});
    }


    public void addToFav(SongItem song) {
        // Through the table's replace-on-conflict rule, adding a favourite twice leaves a single
        // row.
        getWritableDatabase().insert(TABLE_FAV, null, songValues(song));
    }

    public void removeFromFav(String songId) {
        getWritableDatabase().delete(TABLE_FAV, "sid=?", new String[]{songId});
    }

    public boolean isFav(String songId) {
        Cursor cursor = getReadableDatabase().query(TABLE_FAV, new String[]{"sid"}, "sid=?",
                new String[]{songId}, null, null, null);
        // A count above 0 means the sid is present; the unique rule keeps it at 0 or 1.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public ArrayList<SongItem> getFavorites() {
        return readSongs(getReadableDatabase().query(TABLE_FAV, null, null, null, null, null, null));
    }


    public void addToRecent(SongItem song, Boolean online) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting the old entry first gives the replayed song a new, larger rid, moving it to the
        // top of getRecent.
        db.delete(TABLE_RECENT, "sid=? AND online=?", new String[]{song.getId(), flag(online)});
        ContentValues values = songValues(song);
        values.put("online", flag(online));
        db.insert(TABLE_RECENT, null, values);
    }

    public ArrayList<SongItem> getRecent(boolean online, String limit) {
        // Newest first by rid; the limit string becomes the SQL LIMIT, so "20" returns at most 20
        // rows.
        return readSongs(getReadableDatabase().query(TABLE_RECENT, null, "online=?",
                new String[]{flag(online)}, null, null, "rid DESC", limit));
    }


    public void addToDownloads(SongItem song) {
        // A repeated sid replaces the earlier row instead of adding another.
        getWritableDatabase().insert(TABLE_DOWNLOAD, null, songValues(song));
    }

    public ArrayList<SongItem> getDownloadedSongs() {
        return readSongs(getReadableDatabase().query(TABLE_DOWNLOAD, null, null, null, null, null, null));
    }


    public void saveAboutData() {
        SQLiteDatabase db = getWritableDatabase();
        // Clears the table first so this method leaves exactly one row of details.
        db.delete(TABLE_ABOUT, null, null);
        ContentValues values = new ContentValues();
        values.put("name", PlayerState.appName);
        values.put("version", PlayerState.appVersion);
        values.put("author", PlayerState.appAuthor);
        values.put("email", PlayerState.appEmail);
        values.put("website", PlayerState.appWebsite);
        values.put("description", PlayerState.appDescription);
        values.put("package_name", PlayerState.packageName);
        db.insert(TABLE_ABOUT, null, values);
    }

    public void getAboutData() {
        Cursor cursor = getReadableDatabase().query(TABLE_ABOUT, null, null, null, null, null, null);
        // Only the first row is read; with no rows the PlayerState fields keep their current
        // values.
        if (cursor.moveToFirst()) {
            PlayerState.appName = cursor.getString(cursor.getColumnIndex("name"));
            PlayerState.appVersion = cursor.getString(cursor.getColumnIndex("version"));
            PlayerState.appAuthor = cursor.getString(cursor.getColumnIndex("author"));
            PlayerState.appEmail = cursor.getString(cursor.getColumnIndex("email"));
            PlayerState.appWebsite = cursor.getString(cursor.getColumnIndex("website"));
            PlayerState.appDescription = cursor.getString(cursor.getColumnIndex("description"));
            PlayerState.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        }
        cursor.close();
    }
}
