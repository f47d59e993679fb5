/*
 * Loads one native ad by trying the platforms in mList in order until one succeeds. The winner is
 * kept in baseNative, and its load, click and impression callbacks are passed on to the caller.
 * canLoadAd combines adLoading with isAdLoaded, so a new load starts only when nothing is loading
 * and the held ad, if any, no longer reports loaded. There is no retry pass over the list.
 */
package com.adsdk.ads;

import android.content.Context;

import com.adsdk.AdSdk;
import com.adsdk.iinterface.IPlatformRegistrar;
import com.adsdk.model.AdObj;
import com.adsdk.model.AdWrapper;
import com.adsdk.nativead.BaseNative;
import com.adsdk.nativead.NativeListener;

import java.util.List;
import java.util.Map;

/**
 * Native wrapper
 */

public class AdNative extends AdObj {

    /**
     * Ad that loaded last; replaced on each success and destroyed by release.
     */
    private BaseNative baseNative = null;
    private int mIndex = 0;
    /**
     * True from the start of load until a platform succeeds or the list runs out.
     */
    private boolean adLoading = false;

    public AdNative(List<AdWrapper> adWrappers,
                    Map<String, IPlatformRegistrar> namedRegistrar,
                    boolean testMode) {
        super(adWrappers, namedRegistrar, testMode);
    }

    private void initLoad() {
        mIndex = 0;
        release();
    }

    /**
     * loads a native ad if none is loaded or loading
     * @param context as context
     */
    public void load(final Context context, final NativeListener listener){
        if (AdSdk.isDisabled()) {
            return;
        }
        // Returns without a callback when an ad is still loaded or a load is already running.
        if (canLoadAd()){
            adLoading = true;
        } else {
            return;
        }
        // initLoad destroys any held ad, which no longer reports loaded, before the list is walked
        // again from index 0.
        initLoad();
        loadInternal(context, listener);
    }

    /**
     * can load ad
     */
    public boolean canLoadAd(){
        return !isAdLoaded() && !isAdLoading() && !AdSdk.isDisabled();
    }

    /**
     * whether ads is loaded
     * @return loaded
     */
    public boolean isAdLoaded() {
        return baseNative != null && baseNative.isAdLoaded();
    }

    /**
     * whether ad is on loading status
     */
    public boolean isAdLoading() {
        return adLoading;
    }

    private void loadInternal(final Context context, final NativeListener listener){
        // An index past the end, including an empty list, clears the loading flag and stops.
        if (mIndex > mList.size() - 1) {
            adLoading = false;
            return;
        }
        loadNative(context, mList.get(mIndex).platform, mList.get(mIndex).adId, new NativeListener() {
            @Override
            public void onAdLoaded(BaseNative baseAd) {
                log("onAdLoaded");
                adLoading = false;
                baseNative = baseAd;
                if (listener != null)
                    listener.onAdLoaded(baseAd);
            }

            @Override
            public void onClickAd(BaseNative baseAd) {
                log("onClickAd");
                if (listener != null)
                    listener.onClickAd(baseAd);
            }

            @Override
            public void onAdImpression(BaseNative baseAd) {
                log("onAdImpression");
                if (listener != null)
                    listener.onAdImpression(baseNative);
            }

            @Override
            public void onError(BaseNative baseAd,Object error) {
                log("onError: " + error);
                baseAd.destroy();
                // Destroys the failed ad and tries the next platform. After the last one fails,
                // only adLoading is cleared; the caller's listener gets no onError.
                mIndex++;
                if (mIndex < mList.size()) {
                    loadInternal(context, listener);
                } else {
                    adLoading = false;
                }
            }
        });
    }

    /**
     * release all ads
     */
    public void release(){
        // Safe to call when nothing is held; it leaves adLoading and mIndex as they are.
        if (baseNative != null) {
            baseNative.destroy();
            baseNative = null;
        }
    }

    @Override
    protected String type() {
        return "AdNative";
    }
}
