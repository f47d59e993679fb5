package com.free.music.downloader.mp3.player.app.pro.en_b;

public class Constant {

    public static boolean isNeedScanLocalMusic = true;

}
