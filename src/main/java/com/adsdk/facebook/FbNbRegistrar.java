/*
 * Registrar for the "nb" platform that only builds native banner ads; banner and interstitial
 * requests throw UnsupportedOperationException, as does the inherited rewardAd.
 */
package com.adsdk.facebook;

import android.app.Activity;
import android.content.Context;

import com.adsdk.banner.BaseBanner;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.nativead.BaseNative;

/**
 * 对 Facebook native banner 初始化类封装
 */
public class FbNbRegistrar extends FbInterRegistrar {

    @Override
    public BaseBanner bannerAd(Activity activity, String adId, int size) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BaseInterstitial interstitialAd(Activity activity, String adId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BaseNative nativeAd(Context context, String adId) {
        // When mTestMode is set the given ID is swapped for FB_TEST_ID before the ad is built.
        if (mTestMode) adId = FB_TEST_ID;
        return new FbNativeBanner(context, adId);
    }

    @Override
    public String getPlatform() {
        return "nb";
    }
}
