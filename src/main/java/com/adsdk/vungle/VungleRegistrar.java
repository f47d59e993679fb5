/*
 * Plugs Vungle into the registrar. onInit starts the SDK with the app id and an init callback. The
 * factory methods return the Vungle banner, interstitial, native and rewarded classes for a
 * placement id. The ad classes check Vungle.isInitialized themselves and report an error when a
 * load comes too early.
 */
package com.adsdk.vungle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adsdk.banner.BaseBanner;
import com.adsdk.iinterface.AdPlatformRegistrar;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.nativead.BaseNative;
import com.adsdk.reward.BaseRewardedVideo;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleRegistrar extends AdPlatformRegistrar {

    /**
     * Every init event is ignored here, so the ad classes learn of readiness only by calling
     * Vungle.isInitialized in each loadAd.
     */
    private InitCallback mVungleInitCallback = new InitCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(final VungleException exception) {
        }

        @Override
        public void onAutoCacheAdAvailable(final String placementId) {
        }
    };

    @Override
    protected void onInit(Application context, Activity activity, String appId, boolean isDebug) {
        // appId is the Vungle app id. activity and isDebug are unused.
        Vungle.init(appId, context, mVungleInitCallback);
    }

    @Override
    public BaseBanner bannerAd(Activity activity, String adId, int bannerSize) {
        return new VuBanner(activity, adId, bannerSize);
    }

    @Override
    public BaseInterstitial interstitialAd(Activity activity, String adId) {
        return new VuInterstitial(activity, adId);
    }

    @Override
    public BaseNative nativeAd(Context context, String adId) {
        return new VuNative(context, adId);
    }

    @Override
    public BaseRewardedVideo rewardAd(Activity activity, String adId) {
        return new VuRewardedVideo(activity, adId);
    }

    /**
     * Fixed tag for this platform, different from the one the Unity registrar returns.
     */
    @Override
    public String getPlatform() {
        return "vu";
    }
}
