/*
 * Adapts the SDK's InterstitialAd to BaseInterstitial. The constructor binds the unit id and
 * forwards load, failure and close events to the inherited listener. loadAd requests an ad,
 * isAdLoaded reports readiness and show displays the ad.
 */
package com.adsdk.admob;

import android.app.Activity;

import com.adsdk.interstitial.BaseInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends BaseInterstitial {
    private InterstitialAd interstitialAd;

    public AdmobInterstitial(Activity activity, String adId) {
        super(activity, adId);
        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId(adId);
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (listener != null) {
                    listener.onError(AdmobInterstitial.this, errorCode);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed(AdmobInterstitial.this);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (listener != null) {
                    listener.onAdLoaded(AdmobInterstitial.this);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        // The request is skipped while one is in flight or an ad is already loaded, so repeated
        // calls neither overlap nor replace a ready ad.
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void show() {
        // No loaded check is made here; isAdLoaded is the way to ask first.
        this.interstitialAd.show();
    }

    @Override
    public boolean isAdLoaded() {
        return this.interstitialAd.isLoaded();
    }

    @Override
    public void destroy() {
        // Only the listener is dropped; the InterstitialAd object stays referenced by this
        // instance.
        this.listener = null;
    }
}
