package com.adsdk.facebook;

import android.app.Activity;
import android.content.Context;

import com.adsdk.banner.BaseBanner;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.nativead.BaseNative;

/**
 * 对 Facebook 初始化类封装
 */
public class FbRegistrar extends FbInterRegistrar {

    @Override
    public BaseBanner bannerAd(Activity activity, String adId, int size) {
        // Test mode swaps the ID for the test placement. size is still passed on to pick the
        // banner size.
        if (mTestMode) adId = FB_TEST_ID;
        return new FbBanner(activity, adId, size);
    }

    @Override
    public BaseInterstitial interstitialAd(Activity activity, String adId) {
        // Test mode swaps the ID for the test placement.
        if (mTestMode) adId = FB_TEST_ID;
        return new FbInterstitial(activity, adId);
    }

    @Override
    public BaseNative nativeAd(Context context, String adId) {
        // Test mode swaps the ID for the test placement.
        if (mTestMode) adId = FB_TEST_ID;
        return new FbNative(context, adId);
    }

    @Override
    public String getPlatform() {
        // Key "fb" tells this registrar apart from the "nb" native-banner one.
        return "fb";
    }
}
