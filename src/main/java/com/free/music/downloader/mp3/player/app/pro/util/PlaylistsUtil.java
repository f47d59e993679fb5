/*
 * Keeps user playlists and their song lists in shared preferences as Gson JSON, with in-memory
 * caches that are filled lazily on first access. getPlaylistsInter loads the playlist list once
 * into sPlaylists and creates a "Favorite songs" playlist when none exist. Every mutator changes
 * the cached objects and then writes them back through savePlaylists and saveMusicList. Each
 * playlist's songs sit under their own key, "playlist_" plus its id, and are cached in sMusic. The
 * public getters return new lists, so adding to or removing from them leaves the caches untouched.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import android.text.TextUtils;
import android.util.Log;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.entity.Playlist;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlaylistsUtil {
    /**
     * Null until the first load; after that it is the single list that every mutator changes and
     * savePlaylists writes.
     */
    private static List<Playlist> sPlaylists;
    private static Gson sGson = new Gson();
    /**
     * Keyed by the stored Playlist instance, which addMusic and deleteMusic look up through
     * indexOf before using it here.
     */
    private static Map<Playlist, List<MusicInfo>> sMusic = new LinkedHashMap<>();

    /**
     * Type tokens let Gson build ArrayLists of the right element type despite erasure.
     */
    private static final Type playlist_type = new TypeToken<ArrayList<Playlist>>() {
    }.getType();
    private static final Type music_type = new TypeToken<ArrayList<MusicInfo>>() {
    }.getType();

    public static List<Playlist> getPlaylists() {
        return new ArrayList<>(getPlaylistsInter());
    }

    public static List<Playlist> getPlaylistsInter() {
        new Exception("").printStackTrace();
        Log.v("", "");
        if (sPlaylists != null) {
            return sPlaylists;
        }
        String json = SPUtil.getStringSP(FreeApp.getInstance(), "local_playlist_sp", "get_playlists");
        if (TextUtils.isEmpty(json)) {
            json = "[]";
        }
        // A missing or empty preference becomes "[]", so Gson parses a real empty array.
        List<Playlist> playlists = sGson.fromJson(json, playlist_type);
        // The cache must be set before addNewPlaylist runs, because that method calls back into
        // getPlaylistsInter; with sPlaylists still null it would reload, find the list empty again
        // and recurse without end.
        sPlaylists = playlists;
        if (playlists.isEmpty()) {
            addNewPlaylist("Favorite songs");
        }
        return playlists;
    }

    private static void savePlaylists() {
        if (sPlaylists == null) return;
        String json = sGson.toJson(sPlaylists);
        SPUtil.saveSP(FreeApp.getInstance(), "local_playlist_sp", "get_playlists", json);
    }

    public static boolean addNewPlaylist(String name) {
        List<Playlist> playlists = getPlaylistsInter();
        // Names must match exactly (case-sensitive) to count as duplicates; a clash adds nothing
        // and returns false.
        for (Playlist playlist : playlists) {
            if (TextUtils.equals(name, playlist.name)) {
                return false;
            }
        }
        // The counter is stored apart from the list, so ids keep rising after removals: a stored
        // counter of 3 gives id 4 and saves 4.
        int id = SPUtil.getIntSP(FreeApp.getInstance(), "local_playlist_sp", "id_generator") + 1;
        SPUtil.saveSP(FreeApp.getInstance(), "local_playlist_sp", "id_generator", id);
        Playlist playlist = new Playlist();
        playlist.name = name;
        playlist.id = id;
        playlists.add(playlist);
        savePlaylists();
        return true;
    }

    public static void renamePlaylist(Playlist playlist, String name) {
        List<Playlist> playlists = getPlaylistsInter();
        // The stored instance is renamed, so the change reaches the list that savePlaylists
        // writes; an unknown playlist changes nothing but is still saved.
        int index = playlists.indexOf(playlist);
        if (index >= 0) {
            Playlist stored = playlists.get(index);
            stored.name = name;
        }
        savePlaylists();
    }

    public static void removePlaylist(Playlist playlist) {
        List<Playlist> playlists = getPlaylistsInter();
        playlists.remove(playlist);
        savePlaylists();
    }

    public static boolean addMusic(MusicInfo itemInfo, Playlist playlist) {
        List<Playlist> playlists = getPlaylistsInter();
        int index = playlists.indexOf(playlist);
        // A playlist that is no longer stored takes no song.
        if (index < 0) {
            return false;
        }
        // The stored instance is used so that the count change lands on the object that
        // savePlaylists serialises.
        playlist = playlists.get(index);
        List<MusicInfo> infos = getMusicListInter(playlist);
        // Duplicates are judged by MusicInfo equality.
        if (infos.contains(itemInfo)) {
            //already
            return false;
        }
        infos.add(itemInfo);
        playlist.count++;
        // Two writes are needed: the count lives in the playlist list and the songs under the
        // playlist's own key.
        savePlaylists();
        saveMusicList(playlist);
        return true;
    }

    private static List<MusicInfo> getMusicListInter(Playlist playlist) {
        List<MusicInfo> songs = sMusic.get(playlist);
        if (songs != null) {
            return songs;
        }
        // A playlist with id 4, for example, reads key "playlist_4".
        String json = SPUtil.getStringSP(FreeApp.getInstance(), "local_playlist_sp", "playlist_" + playlist.id);
        if (TextUtils.isEmpty(json)) {
            json = "[]";
        }
        songs = sGson.fromJson(json, music_type);
        // The cached list is the one that addMusic and deleteMusic change and saveMusicList writes
        // back.
        sMusic.put(playlist, songs);
        return songs;
    }

    public static List<MusicInfo> getMusicList(Playlist playlist) {
        return new ArrayList<>(getMusicListInter(playlist));
    }

    private static void saveMusicList(Playlist playlist) {
        List<MusicInfo> songs = getMusicListInter(playlist);
        String json = sGson.toJson(songs);
        SPUtil.saveSP(FreeApp.getInstance(), "local_playlist_sp", "playlist_" + playlist.id, json);
    }

    public static void deleteMusic(Playlist playlist, MusicInfo itemInfo) {
        List<Playlist> playlists = getPlaylistsInter();
        int index = playlists.indexOf(playlist);
        if (index < 0) {
            return;
        }
        playlist = playlists.get(index);
        List<MusicInfo> infos = getMusicListInter(playlist);
        // The count falls only when the song was in the list.
        if (infos.remove(itemInfo)) {
            playlist.count--;
        }
        // Both lists are written even when the song was absent.
        savePlaylists();
        saveMusicList(playlist);
    }

}
