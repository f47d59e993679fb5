// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: only the members this project calls.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    /**
     * Null when the ad has no icon.
     */
    public abstract NativeAd.Image getIcon();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    /**
     * Called by UnifiedNativeAdView.setNativeAd once the ad is on its view.
     */
    protected abstract void onShown();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
