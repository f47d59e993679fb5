/*
 * Starts the Audience Network SDK once: initialize does nothing if the SDK already reports itself
 * initialized, otherwise it turns on the SDK debugger in test mode and registers a new helper as
 * the init listener, keeping the test flag for the result callback.
 */
package com.adsdk.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Fb 初始化
 */
class FbAdsInitializeHelper implements AudienceNetworkAds.InitListener {
    private boolean mTestMode = false;

    static void initialize(Context context, boolean testMode) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            if (testMode) {
                //FB debugger
                AdSettings.turnOnSDKDebugger(context);
            }
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(new FbAdsInitializeHelper(testMode))
                    .initialize();
        }
    }

    private FbAdsInitializeHelper(boolean testMode) {
        this.mTestMode = testMode;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // A failed result only throws in test mode; in normal mode the message, success or
        // failure, is just logged.
        if (!result.isSuccess() && mTestMode) {
            throw new IllegalStateException(result.getMessage());
        }
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
