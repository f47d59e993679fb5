/*
 * Marker type with no fields, extending the empty BaseBean.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

public class RewardEvent extends BaseBean {
}
