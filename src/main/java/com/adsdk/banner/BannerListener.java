package com.adsdk.banner;

/**
 * BaseBanner 广告接口
 *
 */
public class BannerListener {

    /**
     * Invoked when banner ad loaded
     */
    public void onAdLoaded(BaseBanner ad) {}

    /**
     * message is an Object so each platform can pass its own error type. FbBanner passes the SDK's
     * AdError.
     */
    public void onError(BaseBanner ad, Object message) {}

    public void onAdClicked(BaseBanner ad) {}
}
