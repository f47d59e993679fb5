package com.free.music.downloader.mp3.player.app.pro.util_com;

import android.preference.PreferenceManager;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;

/**
 * Reads the settings screen's preferences, which live in the default SharedPreferences.
 */
public class PreferManager {

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(FreeApp.getInstance()).getBoolean(key, defValue);
    }
}
