/*
 * Plays a Unity Ads rewarded video for one placement. loadAd registers a listener on the shared
 * SDK and requests the placement, isAdLoaded polls for readiness, and show plays the video. A
 * finish event for this placement sets isRewarded and calls onReward only when the view completed,
 * then calls onAdClosed for every result. destroy unregisters the listener and drops the caller's.
 */
package com.adsdk.unity;

import android.app.Activity;

import com.adsdk.reward.BaseRewardedVideo;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityRewardedVideo extends BaseRewardedVideo {


    private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(final String zoneId) {
            // The SDK passes events for other placements to this listener too, and the id check
            // ignores them.
            if (zoneId.equals(adId)) {
                if (listener != null) {
                    listener.onAdLoaded(UnityRewardedVideo.this);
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
                // A skipped or failed view earns nothing, and isRewarded is left as it was.
                if (result == UnityAds.FinishState.COMPLETED) {
                    isRewarded = true;
                    if (listener != null) {
                        listener.onReward(UnityRewardedVideo.this);
                    }
                } else if (result == UnityAds.FinishState.SKIPPED) {

                } else if (result == UnityAds.FinishState.ERROR) {

                }
                if (listener != null) {
                    listener.onAdClosed(UnityRewardedVideo.this);
                }
            }
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error,
                                    final String message) {
            // Errors carry no placement id, so every instance with a registered listener reports
            // them.
            if (listener != null) {
                listener.onError(UnityRewardedVideo.this, error);
            }
        }
    };

    public UnityRewardedVideo(Activity activity, String adId) {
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
