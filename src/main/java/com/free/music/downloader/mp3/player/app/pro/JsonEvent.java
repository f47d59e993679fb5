package com.free.music.downloader.mp3.player.app.pro;

/**
 * Posted (sticky) by Good.getJson once a new config has been fetched.
 */
public class JsonEvent {
}
