/*
 * Loads an interstitial by trying the platforms in mList one after another, moving to the next on
 * each error and, when retryCount allows, starting the whole list again. Each ad that loads is
 * kept in mInterstitialMap under its platform name. tryShow then shows the first loaded ad in list
 * order. The adLoading flag, checked through canLoadAd, stops a second load from starting while
 * one is running or while an ad is still loaded. load has to succeed before tryShow has anything
 * to show.
 */
package com.adsdk.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adsdk.AdSdk;
import com.adsdk.iinterface.IPlatformRegistrar;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.interstitial.InterstitialListener;
import com.adsdk.model.AdObj;
import com.adsdk.model.AdWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interstitial wrapper
 */

public class AdInterstitial extends AdObj {

    /**
     * Ad returned by loadInterstitial for the platform now being tried; the callbacks set it back
     * to null when that attempt ends.
     */
    private BaseInterstitial tempAd;
    /**
     * Keyed by platform name, so wrappers sharing a platform share one entry and a later load for
     * that platform replaces the earlier ad.
     */
    private Map<String, BaseInterstitial> mInterstitialMap = new HashMap<>();
    /**
     * Position in mList of the platform being tried; initLoad resets it to 0 before each full
     * pass.
     */
    private int mIndex = 0;
    /**
     * Set when a load starts and cleared on success, on final failure, or when no ad object comes
     * back.
     */
    private boolean adLoading = false;

    public AdInterstitial(List<AdWrapper> adWrappers,
                          Map<String, IPlatformRegistrar> namedRegistrar,
                          boolean testMode) {
        super(adWrappers, namedRegistrar, testMode);
    }

    private void initLoad() {
        mIndex = 0;
        release();
    }

    /**
     * loads an interstitial without retries
     * @param context as context
     */
    public boolean load(final Activity context, final InterstitialListener listener){
        return load(context, 0, listener);
    }

    /**
     * Returns false and does nothing if an ad is already loaded, a load is running or the SDK is
     * disabled; otherwise it starts from the first platform and returns true.
     */
    public boolean load(final Activity context, int retryCount, final InterstitialListener listener) {
        if (canLoadAd()){
            adLoading = true;
        } else {
            return false;
        }
        // adLoading is set before initLoad, and release leaves the flag as it is, so the flag
        // stays on through the restart.
        initLoad();
        loadInternal(context, retryCount, listener);
        return true;
    }

    private void loadInternal(final Activity context, final int retryCount, final InterstitialListener listener){
        // In test mode a missing activity fails at once instead of being handed to a platform.
        if(context == null && mTestMode){
            throw new NullPointerException("activity == null");
        }
        // An index past the end, which includes an empty list, ends the attempt and clears
        // adLoading.
        if (mIndex > mList.size() - 1) {
            adLoading = false;
            return;
        }

        final String platform = mList.get(mIndex).platform;
        tempAd = loadInterstitial(context, platform, mList.get(mIndex).adId, new InterstitialListener() {
            @Override
            public void onAdLoaded(BaseInterstitial baseAd) {
                log("onAdLoaded");
                adLoading = false;
                mInterstitialMap.put(platform, baseAd);
                tempAd = null;
                if (listener != null)
                    listener.onAdLoaded(baseAd);
            }

            @Override
            public void onAdClosed(BaseInterstitial baseAd) {
                log("onAdClosed");
                if (listener != null)
                    listener.onAdClosed(baseAd);
            }

            @Override
            public void onError(BaseInterstitial baseAd,Object error) {
                log("onError: " + error);
                baseAd.destroy();
                // With two platforms and retryCount 1, failures go to index 0, then 1, then
                // initLoad starts again at 0 and 1 with retryCount 0. Only the fourth failure
                // reaches the caller's onError, with that last ad and error.
                mIndex++;
                tempAd = null;
                if (mIndex < mList.size()) {
                    loadInternal(context, retryCount, listener);
                } else {
                    if (retryCount > 0){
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
        // A null return means no ad object was made for this platform, so loading is marked
        // finished and this method does not move on to the next platform.
        if (tempAd == null) {
            adLoading = false;
        }
    }

    /**
     * try to show ad
     */
    public void tryShow(Context context) {
        // Walks mList in order, so earlier platforms win; shows the first loaded ad and does
        // nothing if none is loaded.
        for (AdWrapper wrapper : mList) {
            if (isAdLoaded(mInterstitialMap.get(wrapper.platform))) {
                mInterstitialMap.get(wrapper.platform).loadingShow(context);
                return;
            }
        }
    }

    /**
     * try to show ad
     */
    public void tryShow(Context context, View loadingView, long loadingDuration) {
        for (AdWrapper wrapper : mList) {
            if (isAdLoaded(mInterstitialMap.get(wrapper.platform))) {
                mInterstitialMap.get(wrapper.platform).loadingShow(context, loadingView, loadingDuration);
                return;
            }
        }
    }

    public boolean canLoadAd(){
        return !isAdLoaded() && !isAdLoading() && !AdSdk.isDisabled();
    }

    public boolean isAdLoading() {
        return adLoading;
    }

    public List<String> getAllPlatforms() {
        // A null list gives an empty result, so isAdLoaded() then reports false.
        if (mList == null) {
            return Collections.emptyList();
        }
        List<String> platformList = new ArrayList<>();
        for (AdWrapper wrapper: mList) {
            platformList.add(wrapper.platform);
        }
        return platformList;
    }

    /**
     * whether Ad is loaded
     * @return loaded
     */
    public boolean isAdLoaded() {
        return isAdLoaded(getAllPlatforms());
    }

    public boolean isAdLoaded(List<String> platformList) {
        // Only map entries whose platform is in platformList count; a stored ad for any other
        // platform is ignored.
        for (String platform : mInterstitialMap.keySet()) {
            if (platformList.contains(platform)){
                if (isAdLoaded(mInterstitialMap.get(platform))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAdLoaded(BaseInterstitial ad) {
        return ad != null && ad.isAdLoaded();
    }

    /**
     * release all ads
     */
    public void release(){
        // Destroys every stored ad and then empties the map; mIndex and adLoading are left
        // unchanged.
        for (String platform : mInterstitialMap.keySet()) {
            mInterstitialMap.get(platform).destroy();
        }
        mInterstitialMap.clear();
        tempAd = null;
    }

    @Override
    protected String type() {
        return "AdInterstitial";
    }

}
