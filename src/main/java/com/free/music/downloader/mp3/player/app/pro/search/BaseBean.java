/*
 * Empty base class with no members; RewardEvent extends it.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

public class BaseBean {
}
