package com.free.music.downloader.mp3.player.app.pro.en_b;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

public class JiaMi extends BaseBean {
    public static String gclid;
    public static String campaignid;
    public static String youtubeads;
    public static String s4;
    public static String s5;
    public static String facebook;
    public static String fb;
    public static String google;
    public static String region8;
    public static String region3 ;
    public static String configUrl;
    public static String xiamihost;
    public static String baiduhost;
    public static String art;
    public static String sex;
    public static String specialcountry;

}
