/*
 * Loads a rewarded video by trying the platforms in mList in order. When every platform fails and
 * retryCount is above zero, it restarts from the first platform with one fewer retry. The ad that
 * loads is kept in baseRewardedVideo, and tryShow plays it. Its load, reward and close events go
 * to the caller's listener. adLoading and isAdLoaded gate each load through canLoadAd, so only one
 * load runs at a time.
 */
package com.adsdk.ads;

import android.app.Activity;

import com.adsdk.AdSdk;
import com.adsdk.iinterface.IPlatformRegistrar;
import com.adsdk.model.AdObj;
import com.adsdk.model.AdWrapper;
import com.adsdk.reward.BaseRewardedVideo;
import com.adsdk.reward.RewardedAdListener;

import java.util.List;
import java.util.Map;

/**
 * Reward wrapper
 */

public class AdRewardedVideo extends AdObj {

    /**
     * Ad that succeeded; held until release destroys it.
     */
    private BaseRewardedVideo baseRewardedVideo;
    /**
     * Ad returned for the platform being tried; cleared by the callbacks, and a null return ends
     * loading.
     */
    private BaseRewardedVideo tempAd;
    private int mIndex = 0;
    private boolean adLoading = false;

    public AdRewardedVideo(List<AdWrapper> adWrappers,
                           Map<String, IPlatformRegistrar> namedRegistrar,
                           boolean testMode) {
        super(adWrappers, namedRegistrar, testMode);
    }

    private void initLoad() {
        mIndex = 0;
        release();
    }

    /**
     * loads a rewarded video without retries
     * @param context as context
     */
    public void load(final Activity context, final RewardedAdListener listener){
        load(context, 0, listener);
    }

    /**
     * loads a rewarded video, retrying the whole platform list retryCount times
     * @param context as context
     */
    public void load(final Activity context, final int retryCount, final RewardedAdListener listener){
        // Returns without any callback when the SDK is disabled, when a load is running or when a
        // loaded ad is still held.
        if (AdSdk.isDisabled()) {
            return;
        }
        if (canLoadAd()){
            adLoading = true;
        } else {
            return;
        }
        // Starts every load from index 0 with any held ad destroyed.
        initLoad();
        loadInternal(context, retryCount, listener);
    }

    private void loadInternal(final Activity context, final int retryCount, final RewardedAdListener listener){
        // An empty list, or an index past the end, clears adLoading and returns with no callback.
        if (mIndex > mList.size() - 1) {
            adLoading = false;
            return;
        }
        tempAd = loadRewardedVideo(context, mList.get(mIndex).platform, mList.get(mIndex).adId, new RewardedAdListener() {
            @Override
            public void onAdLoaded(BaseRewardedVideo baseAd) {
                log("onAdLoaded");
                adLoading = false;
                baseRewardedVideo = baseAd;
                tempAd = null;
                if (listener != null)
                    listener.onAdLoaded(baseAd);
            }

            @Override
            public void onReward(BaseRewardedVideo baseAd) {
                log("onReward");
                if (listener != null)
                    listener.onReward(baseAd);
            }

            @Override
            public void onAdClosed(BaseRewardedVideo baseAd) {
                log("onAdClosed");
                if (listener != null)
                    listener.onAdClosed(baseAd);
            }

            @Override
            public void onError(BaseRewardedVideo baseAd,Object error) {
                log("onError: " + error);
                baseAd.destroy();
                // With three platforms and retryCount 0, errors move the index 0, 1, 2, 3; at 3
                // the list is spent, so the caller gets onError with the third ad and its error.
                mIndex++;
                tempAd = null;
                if (mIndex < mList.size()) {
                    loadInternal(context, retryCount, listener);
                } else {
                    if (retryCount > 0){
                        // Restarts the whole list: initLoad resets mIndex to 0 and the retry count
                        // drops by one.
                        initLoad();
                        loadInternal(context, retryCount - 1, listener);
                    } else {
                        adLoading = false;
                        if (listener != null) {
                            listener.onError(baseAd, error);
                        }
                    }
                }
            }
        });
        // A null return means no ad object was made for this platform, so the attempt stops here
        // and the next platform is not tried.
        if (tempAd == null) {
            adLoading = false;
        }
    }

    /**
     * check whether ad can be loaded
     */
    public boolean canLoadAd(){
        return !isAdLoaded() && !isAdLoading() && !AdSdk.isDisabled();
    }

    /**
     * just check ad whether is loaded
     * @return true is loaded, false not loaded
     */
    public boolean isAdLoaded() {
        // Needs both a held ad and that ad's own loaded state.
        return baseRewardedVideo != null && baseRewardedVideo.isAdLoaded();
    }

    /**
     * ad whether is loading
     * @return true is loading,otherwise, false
     */
    public boolean isAdLoading() {
        return adLoading;
    }

    /**
     * release all ads
     */
    public void release(){
        // Destroys the held ad and clears tempAd; adLoading is left unchanged.
        if (baseRewardedVideo != null) {
            baseRewardedVideo.destroy();
            baseRewardedVideo = null;
        }
        tempAd = null;
    }

    public void tryShow() {
        // Shows whenever an ad object is held, without checking isAdLoaded; before any load
        // succeeds it does nothing.
        if (baseRewardedVideo != null ) {
            baseRewardedVideo.showAd();
        }
    }

    @Override
    protected String type() {
        return "AdRewardedVideo";
    }
}
