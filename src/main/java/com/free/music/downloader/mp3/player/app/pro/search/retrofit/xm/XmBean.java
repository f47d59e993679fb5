/*
 * Models a search response with an int state and data.songs, where each song carries names, logo
 * links and a listen_file link.
 */
package com.free.music.downloader.mp3.player.app.pro.search.retrofit.xm;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.io.Serializable;
import java.util.List;

public class XmBean extends BaseBean implements Serializable {

    public Data data;
    public int state;


    public static class Data extends BaseBean implements Serializable {

        public List<Song> songs;

    }
    public static class Song extends BaseBean implements Serializable {

        public String song_id;
        public String song_name;
        /**
         * Album and artist ids are long numbers, while song_id stays a String.
         */
        public long album_id;
        public String album_name;
        public long artist_id;
        public String artist_name;
        public String listen_file;
        public String artist_logo;
        public String album_logo;
    }
}
