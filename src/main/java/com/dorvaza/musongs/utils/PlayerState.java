/*
 * Static fields shared across the app: server address, play queue and position, mode and launch
 * flags, push-notification targets, and app details. Tasks, services and PlaylistDb read and write
 * them directly, with no synchronization.
 */
package com.dorvaza.musongs.utils;

import java.util.ArrayList;

import app.model.SongItem;

public class PlayerState {

    /**
     * Null until set elsewhere; HttpRequests builds every request URL from it.
     */
    public static String SERVER_URL = null;

    /**
     * MiniPlayer plays entries of this list by index, using currentPosition.
     */
    public static ArrayList<SongItem> queue = new ArrayList<>();
    /**
     * Rebuilt by MiniPlayer.handleQueryResult from the device's music query.
     */
    public static ArrayList<SongItem> songList = new ArrayList<>();
    public static int currentPosition = 0;
    public static String playingListId = "";
    public static Boolean queueChanged = false;
    /**
     * Chooses streaming URLs over local file paths in MiniPlayer and sets the online flag for
     * recent entries.
     */
    public static Boolean isOnline = true;
    public static String searchQuery = "";

    public static boolean isFromPush = false;
    public static boolean isFromNotification = false;
    public static boolean isAppOpen = false;
    /**
     * Set true by UserLoginListener on a "1" result; nothing shown sets it back to false.
     */
    public static boolean isLogged = false;

    public static String pushItemId = "0", pushCatId = "0", pushArtistId = "0", pushAlbumId = "0";
    public static String pushCatName = "", pushArtistName = "", pushAlbumName = "";

    public static String queueLoadStatus = "0";
    public static String recentLimit = "20";

    /**
     * Empty until about data loads; DataLoader uses emptiness to decide whether to read the
     * database.
     */
    public static String packageName = "";
    /**
     * Filled by LoadAboutTask from the server or by PlaylistDb.getAboutData, and written back by
     * saveAboutData.
     */
    public static String appName = "", appVersion = "", appAuthor = "", appEmail = "", appWebsite = "",
            appDescription = "";
}
