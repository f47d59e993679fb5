/*
 * Callback hooks with empty bodies, so a subclass overrides only the events it needs.
 */
package com.adsdk.interstitial;

public class InterstitialListener {
    public void onAdLoaded(BaseInterstitial interstitial) {
    }

    public void onError(BaseInterstitial interstitial, Object error) {
    }

    public void onAdClosed(BaseInterstitial interstitial) {
    }
}
