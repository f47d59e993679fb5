/*
 * Wraps MoPub's interstitial for BaseInterstitial, turning loaded, failed and dismissed events
 * into onAdLoaded, onError and onAdClosed. isAdLoaded mirrors isReady, which
 * BaseInterstitial.showAd checks before it calls show.
 */
package com.adsdk.mopub;

import android.app.Activity;

import com.adsdk.interstitial.BaseInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitial extends BaseInterstitial {

    private MoPubInterstitial interstitialAd;

    public MopubInterstitial(Activity activity, String adId) {
        super(activity, adId);
        interstitialAd = new MoPubInterstitial(activity, adId);
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                if (listener != null) {
                    listener.onAdLoaded(MopubInterstitial.this);
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
                if (listener != null) {
                    listener.onError(MopubInterstitial.this, errorCode);
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                if (listener != null) {
                    listener.onAdClosed(MopubInterstitial.this);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        interstitialAd.load();
    }

    @Override
    public void show() {
        interstitialAd.show();
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isReady();
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
        // With the listener cleared, any callback that still arrives is ignored by the null
        // checks.
        listener = null;
    }
}
