package com.free.music.downloader.mp3.player.app.pro.network.jam;

/**
 * One entry of the version check's answer.
 */
public class JamUp {
    public int recommendedVersion;
}
