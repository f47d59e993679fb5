/*
 * Registers MoPub as the "mo" platform. onInit builds the SDK configuration, then initialises
 * rewarded video through reflection, then starts the SDK. The factory methods create the MoPub
 * wrappers and swap in fixed test ad-unit ids when the inherited test mode is on. Each lifecycle
 * callback runs the parent's handling first and then forwards the activity to MoPub.
 */
package com.adsdk.mopub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adsdk.banner.BaseBanner;
import com.adsdk.iinterface.AdPlatformRegistrar;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.nativead.BaseNative;
import com.adsdk.reward.BaseRewardedVideo;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Reflection;

public class MopubRegistrar extends AdPlatformRegistrar {
    /***
     * mopub 测试 id
     */
    private static final String MOPUB_TEST_APPID = "24534e1901884e398f1253216226017e";
    /**
     * Fixed test ad-unit ids. The factory methods use them in place of the caller's ids under test
     * mode.
     */
    private static final String MOPUB_TEST_NATIVE = "11a17b188668469fb0412708c3d16813";
    private static final String MOPUB_TEST_BANNER = "b195f8dd8ded45fe847ad89ed1d016da";
    private static final String MOPUB_TEST_INTERSTITIAL = "24534e1901884e398f1253216226017e";
    private static final String MOPUB_TEST_REWARD = "920b6145fb1546cf8b5cf2ac34638bb7";

    /**
     * Calls the static initializeRewardedVideo on MoPubRewardedVideos by name, passing the
     * activity and the configuration. In debug any failure is rethrown as IllegalStateException so
     * it reaches the caller; otherwise it is printed and onInit carries on.
     */
    private void initMopubReward(Activity activity, SdkConfiguration configuration, boolean isDebug) {
        try {
            new Reflection.MethodBuilder(null, "initializeRewardedVideo")
                    .setStatic(Class.forName("com.mopub.mobileads.MoPubRewardedVideos"))
                    .setAccessible()
                    .addParam(Activity.class, activity)
                    .addParam(SdkConfiguration.class, configuration)
                    .execute();
        } catch (Throwable e) {
            if (isDebug) {
                throw new IllegalStateException(e);
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInit(Application app, Activity activity, String key, boolean debug) {
        // In debug the caller's key is replaced with the test app id, and MoPub logs at DEBUG
        // level.
        if (debug) {
            key = MOPUB_TEST_APPID;
        }
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(key);
        if (debug) {
            builder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        }
        final SdkConfiguration sdkConfiguration = builder.build();
        // Rewarded video is initialised with the configuration before initializeSdk runs. Null is
        // passed as the SDK's completion listener, so nothing is told when initialisation
        // finishes.
        initMopubReward(activity, sdkConfiguration, debug);
        MoPub.initializeSdk(app, sdkConfiguration, null);
    }

    @Override
    public BaseBanner bannerAd(Activity act, String adId, int size) {
        // Test mode ignores the given id; with test mode off, the caller's id goes to MoPub
        // unchanged. The other factories do the same.
        if (mTestMode) {
            adId = MOPUB_TEST_BANNER;
        }
        return new MopubBanner(act, adId, size);
    }

    @Override
    public BaseInterstitial interstitialAd(Activity act, String adId) {
        if (mTestMode) {
            adId = MOPUB_TEST_INTERSTITIAL;
        }
        return new MopubInterstitial(act, adId);
    }

    @Override
    public BaseNative nativeAd(Context context, String adId) {
        if (mTestMode) {
            adId = MOPUB_TEST_NATIVE;
        }
        return new MopubNative(context, adId);
    }

    @Override
    public BaseRewardedVideo rewardAd(Activity act, String adId) {
        if (mTestMode) {
            adId = MOPUB_TEST_REWARD;
        }
        return new MopubRewardedVideo(act, adId);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // In every lifecycle method here the parent's handling runs before MoPub's.
        super.onActivityCreated(activity);
        MoPub.onCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        MoPub.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        MoPub.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        MoPub.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        MoPub.onStop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        MoPub.onDestroy(activity);
    }

    @Override
    public String getPlatform() {
        return "mo";
    }
}
