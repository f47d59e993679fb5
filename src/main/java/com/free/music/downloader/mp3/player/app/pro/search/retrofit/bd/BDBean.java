/*
 * Models a search response as nested objects with public fields: error_code sits beside a result
 * that groups song, artist and album lists, and each list element carries only a few fields. Every
 * class extends BaseBean and implements Serializable.
 */
package com.free.music.downloader.mp3.player.app.pro.search.retrofit.bd;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BDBean extends BaseBean implements Serializable {

    public int error_code;
    public Result result;

    public static class Result extends BaseBean implements Serializable {

        public Song_info song_info;
        public Artist_info artist_info;
        public Album_info album_info;

    }

    public static class Album_info extends BaseBean implements Serializable {

        public List<Album> album_list;

    }

    public static class Album extends BaseBean implements Serializable {

        public String company;

    }

    public static class Artist_info extends BaseBean implements Serializable {

        public List<Artist> artist_list;

    }

    public static class Artist extends BaseBean implements Serializable {

        public String country;

    }

    public static class Song_info extends BaseBean implements Serializable {

        public List<Song> song_list;
    }

    /**
     * Each search hit exposes only a title, an author, a small picture link and a song_id; no
     * playable link is part of it.
     */
    public static class Song extends BaseBean implements Serializable {

        public String title;
        public String song_id;
        public String author;
        public String pic_small;
    }
}
