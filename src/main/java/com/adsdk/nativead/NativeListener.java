/*
 * Callbacks for native ad events, with empty defaults so that a caller overrides only the ones it
 * needs.
 */
package com.adsdk.nativead;

public class NativeListener {

    public void onAdLoaded(BaseNative baseNative) {
    }

    public void onError(BaseNative baseNative, Object error) {
    }

    public void onAdImpression(BaseNative baseNative) {
    }

    public void onClickAd(BaseNative baseNative) {
    }
}
