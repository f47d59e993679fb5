/*
 * Base for one ad placement, holding its candidate platform and ad-id pairs and a map of platform
 * adapters by name. The protected load helpers look up the adapter, create the network's ad
 * object, attach the listener and start loading. Subclasses, reached through the as* casts, decide
 * which pair to try. EMPTY returns a shared no-op object from each as* method.
 */
package com.adsdk.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adsdk.AdSdk;
import com.adsdk.ads.AdBanner;
import com.adsdk.ads.AdInterstitial;
import com.adsdk.ads.AdNative;
import com.adsdk.ads.AdRewardedVideo;
import com.adsdk.banner.BannerListener;
import com.adsdk.banner.BaseBanner;
import com.adsdk.iinterface.IPlatformRegistrar;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.interstitial.InterstitialListener;
import com.adsdk.nativead.BaseNative;
import com.adsdk.nativead.NativeListener;
import com.adsdk.reward.BaseRewardedVideo;
import com.adsdk.reward.RewardedAdListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 广告对象 可获取banner对象
 */
public abstract class AdObj {

    /***
     * 广告列表
     */
    protected final List<AdWrapper> mList;

    /***
     * 广告平台Adapter
     */
    private final Map<String, IPlatformRegistrar> mNamedRegistrar;

    /**
     * Gates log(); the shared empty instances below all pass true.
     */
    protected final boolean mTestMode;

    public AdObj(List<AdWrapper> adWrappers, Map<String, IPlatformRegistrar> namedRegistrar, boolean testMode) {
        mList = adWrappers;
        mNamedRegistrar = namedRegistrar;
        this.mTestMode = testMode;
    }

    /**
     * The tag is type() plus " AD", for example "AdObj AD" here or "EmptyBanner AD" for the empty
     * banner.
     */
    protected void log(String content) {
        if (mTestMode) {
            Log.d(type() + " AD", content);
        }
    }


    /**
     * Returns null when getPlatform finds no adapter. Otherwise the listener is set before loadAd
     * so that load callbacks reach it. The other load helpers follow the same order.
     */
    protected BaseNative loadNative(Context context, String platformName, String adId, NativeListener listener) {
        BaseNative adsNative = null;
        IPlatformRegistrar platform = getPlatform(platformName, adId);
        if (platform != null) {
            log("load: " + platformName + " adId: " + adId);
            adsNative = platform.nativeAd(context, adId);
            adsNative.setListener(listener);
            adsNative.loadAd();
        }
        return adsNative;
    }

    /**
     * Null if the SDK is disabled, if the ad id is null or empty, or if no adapter is registered
     * under that name; every load helper then skips loading and returns null.
     */
    private IPlatformRegistrar getPlatform(String name, String adId) {
        if (AdSdk.isDisabled() || TextUtils.isEmpty(adId)) {
            return null;
        }
        return mNamedRegistrar.get(name);
    }

    /**
     * size goes unchanged to the adapter's bannerAd, which decides what each value means.
     */
    protected BaseBanner loadBanner(Activity activity, String platformName, String adId, int size, BannerListener listener) {
        BaseBanner adsBanner = null;
        IPlatformRegistrar platform = getPlatform(platformName, adId);
        if (platform != null) {
            log("load: " + platformName + " adId: " + adId);
            adsBanner = platform.bannerAd(activity, adId, size);
            adsBanner.setListener(listener);
            adsBanner.loadAd();
        }
        return adsBanner;
    }

    protected BaseInterstitial loadInterstitial(Activity activity, String platformName, String adId, InterstitialListener listener) {
        BaseInterstitial adsInterstitial = null;
        IPlatformRegistrar platform = getPlatform(platformName, adId);
        if (platform != null) {
            log("load: " + platformName + " adId: " + adId);
            adsInterstitial = platform.interstitialAd(activity, adId);
            adsInterstitial.setListener(listener);
            adsInterstitial.loadAd();
        }
        return adsInterstitial;
    }

    protected BaseRewardedVideo loadRewardedVideo(Activity activity, String platformName, String adId, RewardedAdListener listener) {
        BaseRewardedVideo adsRewardedVideo = null;
        IPlatformRegistrar platform = getPlatform(platformName, adId);
        if (platform != null) {
            log("load: " + platformName + " adId: " + adId);
            adsRewardedVideo = platform.rewardAd(activity, adId);
            adsRewardedVideo.setListener(listener);
            adsRewardedVideo.loadAd();
        }
        return adsRewardedVideo;
    }

    protected String type() {
        return "AdObj";
    }

    /**
     * A plain cast: on an instance that isn't an AdBanner this throws ClassCastException, and the
     * same holds for the other as* methods.
     */
    public AdBanner asBanner() {
        return (AdBanner) this;
    }

    public AdInterstitial asInterstitial() {
        return (AdInterstitial) this;
    }

    public AdNative asNative() {
        return (AdNative) this;
    }

    public AdRewardedVideo asReward() {
        return (AdRewardedVideo) this;
    }

    /**
     * An empty list and map plus a no-op load, so using this object does nothing and reaches no
     * adapter.
     */
    private static final AdBanner EMPTY_BANNER = new AdBanner(Collections.emptyList(), Collections.emptyMap(), true) {
        @Override
        public void load(Activity activity, int adIndex, BannerListener listener) {
        }

        @Override
        protected String type() {
            return "EmptyBanner";
        }
    };
    /**
     * load returns false at once without touching any adapter.
     */
    private static final AdInterstitial EMPTY_INTERSTITIAL = new AdInterstitial(Collections.emptyList(), Collections.emptyMap(), true) {
        @Override
        public boolean load(Activity activity, int adIndex, InterstitialListener listener) {
            return false;
        }

        @Override
        protected String type() {
            return "EmptyInterstitial";
        }
    };
    private static final AdRewardedVideo EMPTY_REWARD = new AdRewardedVideo(Collections.emptyList(), Collections.emptyMap(), true) {
        @Override
        public void load(Activity activity, int adIndex, RewardedAdListener listener) {

        }

        @Override
        protected String type() {
            return "EmptyReward";
        }
    };
    /**
     * Its load takes a Context and no index, matching AdNative's signature, and does nothing.
     */
    private static final AdNative EMPTY_NATIVE = new AdNative(Collections.emptyList(), Collections.emptyMap(), true) {

        @Override
        public void load(Context context, NativeListener listener) {

        }

        @Override
        protected String type() {
            return "EmptyNative";
        }
    };

    /**
     * Its list and map are null. Each as* override returns a shared no-op instance instead of
     * casting, so these calls never throw ClassCastException.
     */
    public static final AdObj EMPTY = new AdObj(null, null, true) {
        @Override
        public AdBanner asBanner() {
            return EMPTY_BANNER;
        }

        @Override
        public AdInterstitial asInterstitial() {
            return EMPTY_INTERSTITIAL;
        }

        @Override
        public AdNative asNative() {
            return EMPTY_NATIVE;
        }

        @Override
        public AdRewardedVideo asReward() {
            return EMPTY_REWARD;
        }
    };
}
