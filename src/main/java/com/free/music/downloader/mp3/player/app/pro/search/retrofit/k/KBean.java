/*
 * Models a search response: an int status beside data.info, a list of songs that each carry a
 * hash, a song name and a singer name.
 */
package com.free.music.downloader.mp3.player.app.pro.search.retrofit.k;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.io.Serializable;
import java.util.List;

public class KBean extends BaseBean {

    public int status;
    public Data data;

    public static class Data extends BaseBean implements Serializable {
        public List<SongInfo> info;
    }

    public static class SongInfo extends BaseBean implements Serializable {

        public String hash;

        public String songname;
        public String singername;
    }
}
