package com.free.music.downloader.mp3.player.app.pro.en_b;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;

public class FbEvent {

    private static AppEventsLogger sLogger;

    public static void init(Context mContext) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        sLogger = AppEventsLogger.newLogger(mContext);
    }

    public static void sendplay(String playFrom) {
        int count = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                count++;
            }
        }
        if (count == 0) {
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("action", playFrom);
            parame.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("play", parame);
        } catch (Throwable ignored) {
        }
    }

    // rate sendRate 方法
    public static void sendRate(String state) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("action", state);
            parame.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("rate", parame);
        } catch (Throwable ignored) {
        }
    }

    // download 下载点击
    public static void sendDownloadClick(String where) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            parame.putString("type", where);
            sLogger.logEvent("downloadclick", parame);
        } catch (Throwable ignored) {
        }
    }

    // download failed
    public static void sendDownloadFailed(SongBean mSongBean) {
        int count = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                count++;
            }
        }
        if (count == 0) {
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("type", mSongBean.getchannelStr());
            parame.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("downloadfailed", parame);
        } catch (Throwable ignored) {
        }
    }

    // download success
    public static void sendDownloadSuccess(SongBean mSongBean) {
        int value = 2;
        int shifts = 0;
        while (value != 0 && (value & 1) == 0) {
            value >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            parame.putString("type", mSongBean.getchannelStr());
            sLogger.logEvent("downloadsuccess", parame);
        } catch (Throwable ignored) {
        }
    }

    // Super点击
    public static void sendSuper() {
        int count = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                count++;
            }
        }
        if (count == 0) {
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("super", String.valueOf(Good.getInstance().isSuper()));
            parame.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("super", parame);
        } catch (Throwable ignored) {
        }
    }

    // 搜索
    public static void sendsearch() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

        try {
            Bundle parame = new Bundle();
            parame.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("search", parame);
        } catch (Throwable ignored) {
        }
    }

    // 推荐来源
    public static void sendrefer(String utm_campaign, String utm_content) {
        int count = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                count++;
            }
        }
        if (count == 0) {
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("from", utm_campaign);
            parame.putString("refer", utm_content);
            sLogger.logEvent("referer", parame);
        } catch (Throwable ignored) {
        }

    }

    public static void sendcou(boolean equal) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            parame.putString("value", equal ? "true" : "false");
            sLogger.logEvent("localequal", parame);
        } catch (Throwable ignored) {
        }
    }

    public static void sendlan() {
        int count = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                count++;
            }
        }
        if (count == 0) {
            Log.v("", "");
        }
        try {
            Bundle parame = new Bundle();
            sLogger.logEvent("hilan", parame);
        } catch (Throwable ignored) {
        }
    }


}
