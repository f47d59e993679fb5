/*
 * Stores the download list as a Gson JSON string under the key "downloadkk" in the app's default
 * SharedPreferences. getDownloadCache turns that string back into a List<SongBean>, and
 * setDownloadCache overwrites it with a new list.
 */
package com.free.music.downloader.mp3.player.app.pro.save_local;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static int sDownloadSuccessCount = 0;

    public static List<SongBean> getDownloadCache() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(FreeApp.getInstance());
        // A missing key and a stored empty value both give a new empty list, so Gson only ever
        // parses a non-empty string.
        if (TextUtils.isEmpty(sp.getString("downloadkk", ""))) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        return gson.fromJson(sp.getString("downloadkk", ""), new TypeToken<List<SongBean>>() {
        }.getType());
    }

    /**
     * A null list returns without writing. An empty one is stored, so deleting the last download
     * also empties the stored list.
     */
    public static void setDownloadCache(List<SongBean> downloadList) {
        if (downloadList == null) {
            return;
        }

        // Locking on the list object keeps it from being serialized while other code that
        // synchronizes on the same list is changing it. apply() writes to disk in the background.
        synchronized (downloadList) {

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FreeApp.getInstance()).edit();
            Gson gson = new Gson();
            String jsonStr = gson.toJson(downloadList);

            editor.putString("downloadkk", jsonStr).apply();

        }
    }

}
