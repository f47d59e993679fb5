/*
 * Carries a download's status, progress, error text and SongBean. DownloadFragment receives it
 * through EventBus but only refreshes its list, without reading these fields.
 */
package com.free.music.downloader.mp3.player.app.pro.save_local;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;

public class OnDownloadEvent extends BaseBean {

    public int status;                        //下载状态
    public int progress;                      //下载进度
    public String errormsg;                   //错误信息
    public SongBean bean;

}
