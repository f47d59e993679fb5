/*
 * Plugs Unity Ads into the registrar. onInit starts the SDK through UnityAdsInitProxy. The factory
 * methods return the Unity banner, interstitial and rewarded video classes, built on the given
 * activity and placement id. Native ads are not offered.
 */
package com.adsdk.unity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adsdk.banner.BaseBanner;
import com.adsdk.iinterface.AdPlatformRegistrar;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.nativead.BaseNative;
import com.adsdk.reward.BaseRewardedVideo;

public class UnityRegistrar extends AdPlatformRegistrar {
    @Override
    public void onInit(Application application, Activity activity, String gameId, boolean debug) {
        // gameId is passed as the second init argument. activity is not used.
        UnityAdsInitProxy.initialize(application, gameId, debug, true);
    }

    @Override
    public BaseBanner bannerAd(Activity activity, String adId, int bannerSize) {
        return new UnityBanner(activity, adId, bannerSize);
    }

    @Override
    public BaseInterstitial interstitialAd(Activity activity, String adId) {
        return new UnityInterstitial(activity, adId);
    }

    /**
     * Throws instead of returning null, so callers must not ask this platform for a native ad.
     */
    @Override
    public BaseNative nativeAd(Context context, String adId) {
        throw new UnsupportedOperationException("unity no native ad");
    }

    @Override
    public BaseRewardedVideo rewardAd(Activity activity, String adId) {
        return new UnityRewardedVideo(activity, adId);
    }

    /**
     * Fixed tag for this platform, different from the one the Vungle registrar returns.
     */
    @Override
    public String getPlatform() {
        return "un";
    }
}
