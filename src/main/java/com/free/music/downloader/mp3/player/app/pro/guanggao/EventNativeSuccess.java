/*
 * An empty class that extends BaseBean and adds no fields or methods of its own.
 */
package com.free.music.downloader.mp3.player.app.pro.guanggao;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

public class EventNativeSuccess extends BaseBean {
}
