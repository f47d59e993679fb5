package com.free.music.downloader.mp3.player.app.pro.en_b;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;

public class FbEvent {

    private static AppEventsLogger sLogger;

    public static void init(Context context) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        sLogger = AppEventsLogger.newLogger(context);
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
            Bundle params = new Bundle();
            params.putString("action", playFrom);
            params.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("play", params);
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
            Bundle params = new Bundle();
            params.putString("action", state);
            params.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("rate", params);
        } catch (Throwable ignored) {
        }
    }

    // download 下载点击
    public static void sendDownloadClick(String where) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        try {
            Bundle params = new Bundle();
            params.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            params.putString("type", where);
            sLogger.logEvent("downloadclick", params);
        } catch (Throwable ignored) {
        }
    }

    // download failed
    public static void sendDownloadFailed(SongBean songBean) {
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
            Bundle params = new Bundle();
            params.putString("type", songBean.getchannelStr());
            params.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("downloadfailed", params);
        } catch (Throwable ignored) {
        }
    }

    // download success
    public static void sendDownloadSuccess(SongBean songBean) {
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
            Bundle params = new Bundle();
            params.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            params.putString("type", songBean.getchannelStr());
            sLogger.logEvent("downloadsuccess", params);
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
            Bundle params = new Bundle();
            params.putString("super", String.valueOf(Good.getInstance().isSuper()));
            params.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("super", params);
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
            Bundle params = new Bundle();
            params.putString("ad", Good.getInstance().sConfigBean.isAd ? "true" : "false");
            sLogger.logEvent("search", params);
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
            Bundle params = new Bundle();
            params.putString("from", utm_campaign);
            params.putString("refer", utm_content);
            sLogger.logEvent("referer", params);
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
            Bundle params = new Bundle();
            params.putString("value", equal ? "true" : "false");
            sLogger.logEvent("localequal", params);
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
            Bundle params = new Bundle();
            sLogger.logEvent("hilan", params);
        } catch (Throwable ignored) {
        }
    }


}
