/*
 * Base for the Facebook registrars: onInit is final and starts the SDK through
 * FbAdsInitializeHelper with the Application, and rewardAd is final and always throws
 * UnsupportedOperationException, so subclasses only supply the other ad types and the platform
 * name.
 */
package com.adsdk.facebook;

import android.app.Activity;
import android.app.Application;

import com.adsdk.iinterface.AdPlatformRegistrar;
import com.adsdk.reward.BaseRewardedVideo;

/**
 * 对 Facebook 初始化类封装
 */
abstract class FbInterRegistrar extends AdPlatformRegistrar {

    protected static final String FB_TEST_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    @Override
    public final void onInit(Application application, Activity activity, String key, boolean testMode) {
        // Initializes with the Application and ignores key and activity.
        FbAdsInitializeHelper.initialize(application, testMode);
    }

    @Override
    public final BaseRewardedVideo rewardAd(Activity activity, String adId) {
        throw new UnsupportedOperationException("fb no reward ad");
    }
}
