/*
 * Registers Google Mobile Ads with the ad framework: onInit starts the SDK, and each factory
 * method builds the matching Admob adapter. In test mode, fixed test ids take the place of the
 * caller's ids.
 */
package com.adsdk.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adsdk.banner.BaseBanner;
import com.adsdk.iinterface.AdPlatformRegistrar;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.nativead.BaseNative;
import com.adsdk.reward.BaseRewardedVideo;
import com.google.android.gms.ads.MobileAds;

public class AdmobRegistrar extends AdPlatformRegistrar {

    /**
     * Test ids used in place of the caller's ids whenever test mode is on.
     */
    private static final String ADMOB_TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String ADMOB_TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_TEST_NATIVE = "ca-app-pub-3940256099942544/2247696110";
    private static final String ADMOB_TEST_REWARD = "ca-app-pub-3940256099942544/5224354917";
    private static final String ADMOB_TEST_APPID = "ca-app-pub-3940256099942544~3347511713";

    @Override
    public void onInit(Application application, Activity activity, String idApp, boolean isTest) {
        // Initialization chooses by the isTest argument, while the factory methods below read the
        // inherited mTestMode. Both must agree, or test ads and real ads get mixed.
        String idAds = isTest ? ADMOB_TEST_APPID : idApp;
        MobileAds.initialize(application, idAds);
    }

    @Override
    public String getPlatform() {
        // Short key this registrar reports as its platform.
        return "gg";
    }

    @Override
    public BaseBanner bannerAd(Activity activity, String idBanner, int bannerSize) {
        // Each factory swaps in the matching test id under mTestMode, then builds a fresh adapter
        // per call.
        String idAds = mTestMode ? ADMOB_TEST_BANNER : idBanner;
        return new AdmobBanner(activity, idAds, bannerSize);
    }

    @Override
    public BaseInterstitial interstitialAd(Activity activity, String idInters) {
        String idAds = mTestMode ? ADMOB_TEST_INTERSTITIAL : idInters;
        return new AdmobInterstitial(activity, idAds);
    }

    @Override
    public BaseNative nativeAd(Context context, String idNative) {
        String idAds = mTestMode ? ADMOB_TEST_NATIVE : idNative;
        return new AdmobNative(context, idAds);
    }

    @Override
    public BaseRewardedVideo rewardAd(Activity activity, String idReward) {
        String idAds = mTestMode ? ADMOB_TEST_REWARD : idReward;
        return new AdmobRewardedVideo(activity, idAds);
    }
}
