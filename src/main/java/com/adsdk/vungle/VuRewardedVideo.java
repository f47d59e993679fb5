/*
 * Loads and plays a Vungle rewarded ad for one placement. loadAd requests the ad when the SDK is
 * initialized and reports an error otherwise. isAdLoaded asks the SDK whether the ad can play, and
 * show plays it with a default config. When the ad ends, a completed view sets isRewarded and
 * calls onReward before onAdClosed.
 */
package com.adsdk.vungle;

import android.app.Activity;

import com.adsdk.reward.BaseRewardedVideo;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VuRewardedVideo extends BaseRewardedVideo {
    public VuRewardedVideo(Activity activity, String adId) {
        super(activity, adId);
    }

    @Override
    public void loadAd() {
        // Without initialization no request is made, and onError gets a plain Exception.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(adId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    if (listener != null) {
                        listener.onAdLoaded(VuRewardedVideo.this);
                    }
                }

                @Override
                public void onError(String id, VungleException exception) {
                    if (listener != null) {
                        listener.onError(VuRewardedVideo.this, exception);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(this, new Exception("sdk not initialized yet"));
            }
        }
    }

    @Override
    protected void show() {
        final AdConfig adConfig = new AdConfig();
        Vungle.playAd(adId, adConfig, new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {

            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                // Only the completed flag decides the reward, so a clicked call to action alone
                // earns nothing.
                if (completed) {
                    isRewarded = true;
                    if (listener != null) {
                        listener.onReward(VuRewardedVideo.this);
                    }
                }
                if (listener != null) {
                    listener.onAdClosed(VuRewardedVideo.this);
                }
            }

            @Override
            public void onError(String id, VungleException exception) {
                // A play error ends in onAdClosed rather than onError, and no reward is given.
                if (listener != null) {
                    listener.onAdClosed(VuRewardedVideo.this);
                }
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        return Vungle.canPlayAd(adId);
    }

    @Override
    public void destroy() {
        // Callbacks that still arrive from a running play are afterwards skipped by the listener
        // null checks.
        listener = null;
    }
}
