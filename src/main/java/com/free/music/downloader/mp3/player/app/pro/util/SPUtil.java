package com.free.music.downloader.mp3.player.app.pro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.google.gson.Gson;

/**
 * Reads and writes values in named SharedPreferences files.
 */
public class SPUtil {

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Long, Float or Boolean under key.
     */
    public static void saveSP(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, name).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * An empty string when nothing is stored.
     */
    public static String getStringSP(Context context, String name, String key) {
        return sp(context, name).getString(key, "");
    }

    /**
     * -1 when nothing is stored.
     */
    public static int getIntSP(Context context, String name, String key) {
        return getIntSP(context, name, key, -1);
    }

    public static int getIntSP(Context context, String name, String key, int defValue) {
        return sp(context, name).getInt(key, defValue);
    }

    public static boolean getBooleanSP(Context context, String name, String key) {
        return sp(context, name).getBoolean(key, false);
    }

    /**
     * The song in play, kept in MUSIC_SP so the player can show it again after a restart.
     */
    public static void savePlaySong(Context context, MusicInfo song) {
        saveSP(context, "MUSIC_SP", "playSong", GSON.toJson(song));
    }

    /**
     * Null when no song was saved.
     */
    public static MusicInfo getPlaySong(Context context) {
        String json = getStringSP(context, "MUSIC_SP", "playSong");
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, MusicInfo.class);
    }
}
