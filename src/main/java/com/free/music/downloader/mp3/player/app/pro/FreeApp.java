package com.free.music.downloader.mp3.player.app.pro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.free.music.downloader.mp3.player.app.pro.en_b.FbEvent;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.util.TrendSearch;
import com.liulishuo.filedownloader.FileDownloader;
import com.test.example.OkHttpDownloader;
import com.test.example.YTManager;

import org.schabi.newpipe.extractor.NewPipe;

/**
 * The application. It loads the cached config and starts the libraries that the screens use, and
 * remembers the activity in front for the code that shows dialogs without one.
 */
public class FreeApp extends Application {

    private static FreeApp sInstance;
    private static Activity sTopActivity;

    /**
     * Set where the app must behave as a plain player; no code sets it yet.
     */
    public boolean isFake;

    public static FreeApp getInstance() {
        return sInstance;
    }

    public static Activity getTopActivity() {
        return sTopActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTopActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity == activity) {
                    sTopActivity = null;
                }
            }
        });
        Good.getInstance().init();
        FbEvent.init(this);
        FileDownloader.setup(this);
        NewPipe.init(new OkHttpDownloader());
        YTManager.getInstance().setUa(Good.getInstance().sConfigBean.pipeua);
        // The trending row leaves out the channels on this block list.
        TrendSearch.loadPubData();
    }

    /**
     * True while the system routes HTTP through a proxy, as a wifi proxy does.
     */
    public boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
