/*
 * Lazy singleton that reaches each ad placement through a named AdSdk slot. init passes Good's
 * adconfig2 to AdSdk once. The load methods return early when the app is fake or ads are disabled.
 * A loaded native ad is kept in mNativeAd and announced with a sticky EventNativeSuccess. Rewarded
 * video works through rewardedAd, the isRewarded flag and one RewardListener, and a sticky
 * RewardEvent is posted when a reward is earned. The show methods fall back to FreeApp's top
 * activity.
 */
package com.free.music.downloader.mp3.player.app.pro.guanggao;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.adsdk.AdSdk;
import com.adsdk.ads.AdBanner;
import com.adsdk.ads.AdInterstitial;
import com.adsdk.ads.AdNative;
import com.adsdk.ads.AdRewardedVideo;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.interstitial.InterstitialListener;
import com.adsdk.nativead.BaseNative;
import com.adsdk.nativead.NativeListener;
import com.adsdk.reward.BaseRewardedVideo;
import com.adsdk.reward.RewardedAdListener;
import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.search.RewardEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide wrapper around the ad SDK slots. Every load is skipped when FreeApp reports isFake
 * or when isAdEnabled() is false.
 */
public class AdManager {
    /**
     * Current rewarded slot; it is null until loadGoogleVideo starts a load and is set back to
     * null after each close.
     */
    private AdRewardedVideo rewardedAd;
    public BaseNative mNativeAd;
    /**
     * Starts true and becomes false when a rewarded video loads. It becomes true again on reward,
     * on a load error, or when loading is skipped. While it is false, a close means the video
     * ended without a reward.
     */
    public boolean isRewarded = true;
    /**
     * Counts delayed retries after rewarded load errors. It is only ever incremented, so once
     * three retries have run, later errors schedule no more.
     */
    private int trytime=0;
    /**
     * One listener at a time; setRewardListener replaces it, and a null value silences the
     * callbacks.
     */
    private RewardListener mRewardListener;
    private AdManager(){

    }

    /**
     * Double-checked locking on the volatile field; the second null check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static AdManager getInstance(){
        if (mSingleton  == null){
            synchronized (AdManager.class){
                if (mSingleton  == null){
                    mSingleton = new AdManager();
                }
            }
        }
        return mSingleton;
    }

    private static volatile AdManager mSingleton;

    /**
     * Set only after the enabled check passes, so a call made while ads are disabled still allows
     * a real init later.
     */
    private boolean mInit=false;
    public void init(Activity activity){
        if (!isAdEnabled())return;
        if (mInit){
            return;
        }
        mInit=true;
        AdSdk.initAd(activity, Good.getInstance().sConfigBean.adconfig2);
    }

    public void destroy(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

    }
    /**
     * Wraps the caller's listener so the SDK base behaviour runs first and the caller then hears
     * about the load or the error. When loading is skipped, the caller gets no callback at all.
     */
    public void loadOpen(final Activity activity, final InterstitialListener listener) {
        new Exception("").printStackTrace();
        Log.v("", "");
        if (FreeApp.getInstance().isFake){
            return;
        }
        if (!isAdEnabled())return;
        open().load(activity, new InterstitialListener(){
            @Override
            public void onAdLoaded(BaseInterstitial ad) {
                Log.v("", "");
                super.onAdLoaded(ad);
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onError(BaseInterstitial ad, Object error) {
                super.onError(ad, error);
                if (listener != null) {
                    listener.onError(ad, error);
                }
            }
        });

    }

    /**
     * Loads with no listener; the result is used later through showBack.
     */
    public void loadBack(Activity activity) {
        if (FreeApp.getInstance().isFake){
            return;
        }
        if (!isAdEnabled())return;
        back().load(activity, null);
    }

    private AdInterstitial back() {
        Log.v("", "");
        return AdSdk.getAdSlot("back").asInterstitial();
    }

    private AdInterstitial open() {
        return AdSdk.getAdSlot("open").asInterstitial();
    }

    private AdNative adNative() {
        return AdSdk.getAdSlot("native_banner").asNative();
    }

    private AdRewardedVideo reward() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        return AdSdk.getAdSlot("reward",false).asReward();
    }

    public AdBanner down() {
        return AdSdk.getAdSlot("down").asBanner();
    }
    public AdBanner play(){
        Log.v("", "");
        return AdSdk.getAdSlot("play").asBanner();
    }

    /**
     * Checks only the slot's state, not whether ads are enabled.
     */
    public boolean openloaded() {
       Log.v("", "");
       return open().isAdLoaded();
    }

    /**
     * A caller-supplied activity is used as given. Only the fallback top activity is checked for
     * being finishing or destroyed.
     */
    public void showOpen(Activity currentActivity) {
        if (currentActivity == null) {
            currentActivity = FreeApp.getTopActivity();
            if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()){
                return;
            }
        }
        open().tryShow(currentActivity);
    }

    public void showBack(){
        Activity activity = FreeApp.getTopActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            back().tryShow(activity);
        }
    }

    /**
     * A missing config or adconfig2 counts as disabled, so every loader does nothing until config
     * is present.
     */
    public boolean isAdEnabled() {
        if (Good.getInstance().sConfigBean  ==  null)return false;
        if (Good.getInstance().sConfigBean.adconfig2 == null)return false;
        return Good.getInstance().sConfigBean.adconfig2.enable;
    }
    /**
     * Load errors are not reported further. Success is announced only through the sticky event, so
     * a subscriber that registers after the load still receives it.
     */
    public void loadNative(Activity activity) {
        new Exception("").printStackTrace();
        Log.v("", "");
        if (FreeApp.getInstance().isFake){
            return;
        }
        if (!isAdEnabled())return;
        adNative().load(activity, new NativeListener() {
            @Override
            public void onAdLoaded(BaseNative nativeAd) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Throwable().printStackTrace();
                    }
                }).start();
                super.onAdLoaded(nativeAd);
                // Replaces any earlier native ad reference.
                AdManager.this.mNativeAd = nativeAd;
                EventNativeSuccess e = new EventNativeSuccess();
                EventBus.getDefault().postSticky(e);
            }

            @Override
            public void onError(BaseNative ad, Object error) {
                super.onError(ad, error);
            }

            @Override
            public void onClickAd(BaseNative ad) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Throwable().printStackTrace();
                    }
                }).start();
                super.onClickAd(ad);
            }
        });
    }

    public interface RewardListener{
        void onRewardLoaded();

        void onRewardEarned();

        void onRewardClosed();
    }

    /**
     * When loading is skipped, isRewarded is set to true so the flag reads as granted. If a loaded
     * video is already waiting, no second load starts.
     */
    public void loadGoogleVideo(final Activity activity){
        new Exception("").printStackTrace();
        Log.v("", "");
        if (FreeApp.getInstance().isFake){
            isRewarded = true;
            return;
        }
        if (!isAdEnabled()) {
            isRewarded = true;
            return;
        }
        if (canShowReward()){
            return;
        }
        rewardedAd = createAndLoadRewardedAd(activity);
    }
    public boolean canShowReward(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        return rewardedAd != null && rewardedAd.isAdLoaded();
    }

    public void setRewardListener(RewardListener listener){
        new Exception("").printStackTrace();
        Log.v("", "");
        mRewardListener = listener;
    }
    /**
     * Does nothing and fires no callback when no video is loaded.
     */
    public void showGoogleVideo() {
        Log.v("", "");
        if (canShowReward()){
            rewardedAd.tryShow();
        }
    }

    /**
     * Starts the load and returns the slot at once; results arrive later through the listener
     * below.
     */
    private AdRewardedVideo createAndLoadRewardedAd(final Activity context) {
        AdRewardedVideo ad = reward();
        ad.load(context, new RewardedAdListener() {
            @Override
            public void onAdLoaded(BaseRewardedVideo baseRewardedVideo) {
                super.onAdLoaded(baseRewardedVideo);
                isRewarded = false;
                if (mRewardListener != null){
                    mRewardListener.onRewardLoaded();
                }
             }
            @Override
            public void onAdClosed(BaseRewardedVideo baseRewardedVideo) {
                super.onAdClosed(baseRewardedVideo);
                if (mRewardListener != null){
                    mRewardListener.onRewardClosed();
                }
                // Example: after a load, isRewarded is false. If the user closes early, it is
                // still false, so a fresh video loads right away. If the user watches to the
                // reward, onReward sets it to true and the close only clears the slot, leaving the
                // next load to loadGoogleVideo.
                if (!isRewarded){
                    rewardedAd = null;
                    rewardedAd = createAndLoadRewardedAd(context);
                }else {
                    rewardedAd = null;
                }
            }

            @Override
            public void onReward(BaseRewardedVideo baseRewardedVideo) {
                super.onReward(baseRewardedVideo);
                isRewarded = true;
                if (mRewardListener != null){
                    mRewardListener.onRewardEarned();
                }
                RewardEvent e = new RewardEvent();
                // Posted sticky so subscribers that register later still receive the reward.
                EventBus.getDefault().postSticky(e);
            }

            @Override
            public void onError(BaseRewardedVideo ad, Object error) {
                super.onError(ad, error);
                isRewarded = true;
                if (trytime < 3){
                    // Each retry runs on the main looper 500 ms after the error and counts toward
                    // the limit of three.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            trytime++;
                            createAndLoadRewardedAd(context);
                        }
                    },500);
                }
            }
        });
        return ad;
    }
}
