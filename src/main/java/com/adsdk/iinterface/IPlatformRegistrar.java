/*
 * Contract every ad network adapter meets. It names its platform and is initialised with an app
 * key and a debug flag. It builds banner, interstitial, rewarded and native ad objects for an ad
 * id, and receives activity lifecycle events to pass on to its network.
 */
package com.adsdk.iinterface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adsdk.banner.BaseBanner;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.nativead.BaseNative;
import com.adsdk.reward.BaseRewardedVideo;

public interface IPlatformRegistrar {

    public String getPlatform();

    public void init(Application app, Activity activity, String key, boolean debug);

    /**
     * The MoPub adapter reads size 2 as height 90, size 3 as height 250, and any other value as
     * height 50.
     */
    public BaseBanner bannerAd(Activity act, String adId, int size);

    public BaseInterstitial interstitialAd(Activity act, String adId);

    public BaseRewardedVideo rewardAd(Activity act, String adId);

    public BaseNative nativeAd(Context context, String adId);

    public void onActivityCreated(Activity activity);

    public void onActivityStarted(Activity activity);

    public void onActivityResumed(Activity activity);

    public void onActivityPaused(Activity activity);

    public void onActivityStopped(Activity activity);

    public void onActivityDestroyed(Activity activity);
}
