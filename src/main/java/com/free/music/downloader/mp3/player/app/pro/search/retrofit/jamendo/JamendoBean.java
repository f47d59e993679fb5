package com.free.music.downloader.mp3.player.app.pro.search.retrofit.jamendo;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.util.List;

/**
 * The answer of Jamendo's tracks search: the tracks found, in results.
 */
public class JamendoBean extends BaseBean {

    public List<Track> results;

    public static class Track extends BaseBean {
        public String id;
        public String name;
        /**
         * In seconds.
         */
        public int duration;
        public String artist_name;
        public String image;
        /**
         * The stream to listen to, and the file to download.
         */
        public String audio;
        public String audiodownload;
    }
}
