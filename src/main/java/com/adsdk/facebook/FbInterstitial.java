/*
 * Adapts a Facebook InterstitialAd to BaseInterstitial: one load config built in the constructor
 * is reused by loadAd, and its listener forwards load, error and dismissal (as onAdClosed) to the
 * BaseInterstitial listener while ignoring display, click and impression. An isLoading flag stops
 * overlapping loads.
 */
package com.adsdk.facebook;

import android.app.Activity;

import com.adsdk.interstitial.BaseInterstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * 框架对 Facebook 全屏广告封装类
 */
public class FbInterstitial extends BaseInterstitial {

    private InterstitialAd interstitialAd;
    private InterstitialAd.InterstitialLoadAdConfig adConfig;
    /**
     * True from loadAd until the SDK reports onAdLoaded or onError; both callbacks clear it so a
     * later loadAd can run again.
     */
    private boolean isLoading = false;

    public FbInterstitial(Activity activity, String adId) {
        super(activity, adId);

        interstitialAd = new InterstitialAd(activity, adId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (FbInterstitial.this.listener != null) {
                    FbInterstitial.this.listener.onAdClosed(FbInterstitial.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                isLoading = false;
                if (FbInterstitial.this.listener != null) {
                    FbInterstitial.this.listener.onError(FbInterstitial.this, adError);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isLoading = false;
                if (FbInterstitial.this.listener != null) {
                    FbInterstitial.this.listener.onAdLoaded(FbInterstitial.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(listener)
                .build();
    }

    @Override
    public void loadAd() {
        // Returns early when a usable ad is already held or a request is in flight, so repeated
        // calls send at most one request at a time.
        if (isAdLoaded() || isLoading) return;
        isLoading = true;
        interstitialAd.loadAd(adConfig);
    }

    @Override
    public void show() {
        interstitialAd.show();
    }

    @Override
    public boolean isAdLoaded() {
        // An ad that loaded but has since been invalidated counts as not loaded, which lets loadAd
        // fetch a new one.
        return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
        listener = null;
    }
}
