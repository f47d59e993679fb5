/*
 * Shows a Unity Ads interstitial for one placement. loadAd registers a listener on the shared SDK
 * and requests the placement, isAdLoaded asks the SDK whether the placement is ready, and show
 * plays it. The listener filters events by placement id, maps ready to onAdLoaded and any finish
 * to onAdClosed, and destroy unregisters it.
 */
package com.adsdk.unity;

import android.app.Activity;

import com.adsdk.interstitial.BaseInterstitial;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitial extends BaseInterstitial {

    /**
     * The SDK delivers ready and finish events for every placement to each registered listener,
     * and the id check drops the ones for other placements. Errors carry no id, so they reach
     * every registered instance.
     */
    private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(final String zoneId) {
            if (zoneId.equals(adId)) {
                if (listener != null) {
                    listener.onAdLoaded(UnityInterstitial.this);
                }
            }
        }

        @Override
        public void onUnityAdsStart(String zoneId) {

        }

        @Override
        public void onUnityAdsFinish(final String zoneId,
                                     final UnityAds.FinishState result) {
            if (zoneId.equals(adId)) {
                if (result == UnityAds.FinishState.COMPLETED || result == UnityAds.FinishState.SKIPPED) {

                } else if (result == UnityAds.FinishState.ERROR) {

                }
                // Closed fires alike for completed, skipped and error results.
                if (listener != null) {
                    listener.onAdClosed(UnityInterstitial.this);
                }
            }
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error,
                                    final String message) {
            if (listener != null) {
                listener.onError(UnityInterstitial.this, error);
            }
        }
    };


    public UnityInterstitial(Activity activity, String adId) {
        super(activity, adId);
    }

    @Override
    public void loadAd() {
        UnityAds.addListener(unityAdsListener);
        UnityAds.load(adId);
    }

    @Override
    protected void show() {
        UnityAds.show(activity, adId);
    }

    @Override
    public boolean isAdLoaded() {
        return UnityAds.isReady(adId);
    }

    @Override
    public void destroy() {
        UnityAds.removeListener(unityAdsListener);
        listener = null;
    }
}
