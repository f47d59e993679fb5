/*
 * Models a song detail response. MediaUtil treats a non-null songinfo as success and then reads
 * the playable link from bitrate.file_link.
 */
package com.free.music.downloader.mp3.player.app.pro.search.retrofit.bd;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.io.Serializable;

public class BDSongBean extends BaseBean implements Serializable {

    public SongInfo songinfo;
    public Bitrate bitrate;


    public static class SongInfo extends BaseBean implements Serializable {

        public String author;
        public String title;
        public String song_id;
        public String pic_small;
    }

    public static class Bitrate extends BaseBean implements Serializable {

        /**
         * MediaUtil copies this value into the song's download URL or into the music item's
         * quality list.
         */
        public String file_link;
    }
}
