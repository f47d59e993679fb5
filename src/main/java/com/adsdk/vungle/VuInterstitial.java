/*
 * Loads and plays a Vungle full-screen ad for one placement. loadAd requests the ad when the SDK
 * is initialized and reports an error at once otherwise. isAdLoaded asks the SDK whether the ad
 * can play, and show plays it. Load and play results go to the listener, and destroy only drops
 * the listener because the class holds no other state.
 */
package com.adsdk.vungle;

import android.app.Activity;

import com.adsdk.interstitial.BaseInterstitial;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VuInterstitial extends BaseInterstitial {

    public VuInterstitial(Activity activity, String adId) {
        super(activity, adId);
    }

    @Override
    public void loadAd() {
        // An uninitialized SDK is reported as a plain Exception, so onError may receive either
        // type.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(adId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    if (listener != null) {
                        listener.onAdLoaded(VuInterstitial.this);
                    }
                }

                @Override
                public void onError(String id, VungleException exception) {
                    if (listener != null) {
                        listener.onError(VuInterstitial.this, exception);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(this, new Exception("sdk not initialized yet"));
            }
        }
    }

    /**
     * Plays with the default config. onAdClosed fires when the ad ends, and a play error goes to
     * onError.
     */
    @Override
    public void show() {
        final AdConfig adConfig = new AdConfig();
        Vungle.playAd(adId, adConfig, new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {

            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                // Fires whether or not the ad completed or its call to action was clicked; neither
                // flag is read.
                if (listener != null) {
                    listener.onAdClosed(VuInterstitial.this);
                }
            }

            @Override
            public void onError(String id, VungleException exception) {
                if (listener != null) {
                    listener.onError(VuInterstitial.this, exception);
                }
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        // Readiness is held by the SDK per placement, so two instances with the same id get the
        // same answer.
        return Vungle.canPlayAd(adId);
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
