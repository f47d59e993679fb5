/*
 * Called by InterstitialDelayShow when a requested interstitial has loaded.
 */
package com.adsdk;

public interface InterstitialDelayCallback {

    void onLoaded();
}
