/*
 * Holds one song as three strings: its lyrics, an image link and a media link.
 */
package com.free.music.downloader.mp3.player.app.pro.search.retrofit.k;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.io.Serializable;

public class KSong extends BaseBean implements Serializable {
    public String lyrics;
    public String imgUrl;
    public String url;
}
