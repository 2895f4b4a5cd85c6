/*
 * Wraps one private SharedPreferences file with getter and setter pairs, each bound to a fixed key
 * and to a default that is returned while that key has never been stored.
 */
package com.dorvaza.musongs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private static final String PREF_NAME = "mnm_songs";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_SETTING = "setting_enabled";

    private final SharedPreferences prefs;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirstOpen() {
        // Defaults to true, so a fresh install reads as a first open until setFirstOpen(false) has
        // been stored.
        return prefs.getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setFirstOpen(boolean firstOpen) {
        // apply() writes to disk in the background, but later reads through prefs see the new
        // value at once.
        prefs.edit().putBoolean(KEY_FIRST_OPEN, firstOpen).apply();
    }

    public boolean isAutoLogin() {
        return prefs.getBoolean(KEY_AUTO_LOGIN, false);
    }

    public String getEmail() {
        // An email or password that was never stored comes back as the empty string rather than
        // null.
        return prefs.getString(KEY_EMAIL, "");
    }

    public String getPassword() {
        return prefs.getString(KEY_PASSWORD, "");
    }

    public boolean isSettingEnabled() {
        return prefs.getBoolean(KEY_SETTING, true);
    }

    public void setSettingEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_SETTING, enabled).apply();
    }
}
