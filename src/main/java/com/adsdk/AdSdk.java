/*
 * Central ad runtime: InitProvider calls initSdk at startup to record the application, the
 * registrar class names and the test flag, and to start watching activity lifecycles. The app
 * later calls initAd with a config, which creates the registrars and keeps only those with a valid
 * platform entry. getAdSlot turns a slot name into a banner, interstitial, native or rewarded
 * object built from the slot's usable entries, and by default caches it per slot. Each activity
 * lifecycle event is passed on to the kept registrars, and each resume starts a main-thread timer
 * that lets InterstitialDelayShow retry a pending delayed interstitial.
 */
package com.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.adsdk.ads.AdBanner;
import com.adsdk.ads.AdInterstitial;
import com.adsdk.ads.AdNative;
import com.adsdk.ads.AdRewardedVideo;
import com.adsdk.iinterface.IPlatformRegistrar;
import com.adsdk.model.AdObj;
import com.adsdk.model.AdWrapper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdSdk {

    /**
     * Single instance, created lazily by get() without synchronization.
     */
    private static AdSdk sIns;
    private Application mApplication;
    private List<String> mPlatforms;
    private AdConfig mConfig;
    /**
     * Registrars keyed by the platform name each one reports. convertPlatforms fills this map, and
     * initAdPlatform then removes any registrar without a valid config entry.
     */
    private Map<String, IPlatformRegistrar> mNamedPlatforms = new HashMap<>();
    /**
     * Per-type caches keyed by slot value (see AdSlot.equals); read and written only when
     * cacheMode is true.
     */
    private Map<AdConfig.AdSlot, AdInterstitial> mInterstitialSlot = new HashMap<>();
    private Map<AdConfig.AdSlot, AdBanner> mBannerSlot = new HashMap<>();
    private Map<AdConfig.AdSlot, AdRewardedVideo> mRewardSlot = new HashMap<>();
    private Map<AdConfig.AdSlot, AdNative> mNativeSlot = new HashMap<>();
    private Handler mHandler;
    private Runnable mTimerTask;

    private boolean mTestMode;
    private AppWatcher mAppWatcher;

    private AdSdk() {
        // The handler uses the main looper, so the timer task runs on the main thread; it only
        // asks InterstitialDelayShow to retry a pending show.
        mHandler = new Handler(Looper.getMainLooper());
        mTimerTask = new Runnable() {
            @Override
            public void run() {
                InterstitialDelayShow.getIns().delayShow();
            }
        };
    }

    private static boolean sEnable = true;

    public static boolean isDisabled() {
        return !sEnable;
    }


    /**
     * Called from InitProvider. mAppWatcher is set only here, so isForeground and getTopActivity
     * throw a NullPointerException if called before this.
     */
    private void init(Application application, List<String> platforms, boolean test) {
        mApplication = application;
        mPlatforms = platforms;
        mTestMode = test;
        log("init ad sdk with testMode = " + test);
        mAppWatcher = new AppWatcher();
        mApplication.registerActivityLifecycleCallbacks(mAppWatcher);
    }

    private void log(String message) {
        if (mTestMode) {
            Log.d("AdSdk", message);
        }
    }

    static void initSdk(Application application, List<String> platforms, boolean test) {
        AdSdk.get().init(application, platforms, test);
    }

    /**
     * Must follow initSdk, since initAdPlatform uses the stored application and registrar names. A
     * new config replaces the old one but leaves cached ad objects in place.
     */
    public static void initAd(Activity activity, AdConfig config) {
        AdSdk.get().mConfig = config;
        AdSdk.get().initAdPlatform(activity);
    }

    static AdSdk get() {
        if (sIns == null) {
            sIns = new AdSdk();
        }
        return sIns;
    }

    boolean isForeground() {
        return mAppWatcher.isForeground();
    }

    public static AdObj getAdSlot(String slot) {
        return getAdSlot(slot, true);
    }

    /**
     * With cacheMode false, each call builds a fresh object and the cache is neither read nor
     * updated.
     */
    public static AdObj getAdSlot(String slot, boolean cacheMode) {
        return AdSdk.get().getAd(slot, cacheMode);
    }

    private AdObj getAd(String slot, boolean cacheMode) {
        if (mConfig == null || mConfig.invalid() || isDisabled()) {
            log("get slot: " + slot + " return empty Ad");
            return AdObj.EMPTY;
        }
        // An unknown, blank or invalid slot name gives null here, which getSlot turns into
        // AdObj.EMPTY.
        AdConfig.AdSlot adSlot = mConfig.getSlot(slot);
        return getSlot(adSlot, cacheMode);
    }

    Activity getTopActivity() {
        return mAppWatcher.getTopActivity();
    }

    private AdObj getSlot(AdConfig.AdSlot slot, boolean cacheMode) {
        if (slot == null) {
            log("return empty Ad");
            return AdObj.EMPTY;
        }
        // type is non-empty here because AdConfig.getSlot returns only valid slots; an unknown
        // code gives AdObj.EMPTY.
        switch (slot.type) {
            case "ba":
                return getBanner(slot, cacheMode);
            case "in":
                return getInterstitial(slot, cacheMode);
            case "na":
                return getNative(slot, cacheMode);
            case "re":
                return getReward(slot, cacheMode);
            default:
                return AdObj.EMPTY;
        }
    }

    private AdObj getReward(AdConfig.AdSlot slot, boolean cacheMode) {
        AdRewardedVideo video = mRewardSlot.get(slot);
        if (cacheMode && video != null) {
            return video;
        }
        // The wrapper list is fixed when the object is built, so a cached object keeps the entries
        // of the config in use at that time; the same holds for the other three types.
        List<AdWrapper> adSlot = getWrapper(slot);
        video = new AdRewardedVideo(adSlot, mNamedPlatforms, mTestMode);
        if (cacheMode) {
            mRewardSlot.put(slot, video);
        }
        return video;
    }

    private AdObj getNative(AdConfig.AdSlot slot, boolean cacheMode) {
        AdNative nativeAd = mNativeSlot.get(slot);
        if (cacheMode && nativeAd != null) {
            return nativeAd;
        }
        List<AdWrapper> adSlot = getWrapper(slot);
        nativeAd = new AdNative(adSlot, mNamedPlatforms, mTestMode);
        if (cacheMode) {
            mNativeSlot.put(slot, nativeAd);
        }
        return nativeAd;
    }

    private AdObj getInterstitial(AdConfig.AdSlot slot, boolean cacheMode) {
        AdInterstitial interstitial = mInterstitialSlot.get(slot);
        if (cacheMode && interstitial != null) {
            return interstitial;
        }
        List<AdWrapper> adSlot = getWrapper(slot);
        interstitial = new AdInterstitial(adSlot, mNamedPlatforms, mTestMode);
        if (cacheMode) {
            mInterstitialSlot.put(slot, interstitial);
        }
        return interstitial;
    }

    private AdObj getBanner(AdConfig.AdSlot slot, boolean cacheMode) {
        AdBanner banner = mBannerSlot.get(slot);
        if (cacheMode && banner != null) {
            return banner;
        }
        List<AdWrapper> adSlot = getWrapper(slot);
        banner = new AdBanner(adSlot, mNamedPlatforms, mTestMode);
        if (cacheMode) {
            mBannerSlot.put(slot, banner);
        }
        return banner;
    }

    /**
     * Keeps, in order, the slot entries that are enabled, have an id, and whose platform is
     * enabled in appid. Example: entries [ch "ad" id "1", ch "nb" id "2"] with appid holding only
     * an enabled "fb" entry give one wrapper ("nb","2"). getPlatform("nb") finds the "fb" entry,
     * while nothing matches "ad". The result can be empty but is never null.
     */
    private List<AdWrapper> getWrapper(AdConfig.AdSlot slot) {
        List<AdWrapper> adSlot = new ArrayList<>();
        for (AdConfig.AdPlatform ad : slot.ads) {
            if (!ad.isSlotValid() || !mConfig.platformEnable(ad.ch)) {
                continue;
            }
            adSlot.add(new AdWrapper(ad.ch, ad.id));
        }
        return adSlot;
    }

    /**
     * Each name must be a class that implements IPlatformRegistrar and has a public no-argument
     * constructor, since getConstructor finds only public ones. If two registrars report the same
     * platform, the later one stays in the map. In test mode any failure stops setup with an
     * IllegalStateException; otherwise the error is printed and that class is skipped.
     */
    private void convertPlatforms() {
        if (mPlatforms == null || mPlatforms.isEmpty()) {
            return;
        }
        for (String platform : mPlatforms) {
            try {
                Class<?> clazz = Class.forName(platform);
                Class<? extends IPlatformRegistrar> subclass = clazz.asSubclass(IPlatformRegistrar.class);
                Constructor<? extends IPlatformRegistrar> ctor = subclass.getConstructor();
                ctor.setAccessible(true);
                IPlatformRegistrar registrar = ctor.newInstance();
                mNamedPlatforms.put(registrar.getPlatform(), registrar);
            } catch (Throwable throwable) {
                if (mTestMode) {
                    throw new IllegalStateException(throwable);
                } else {
                    throwable.printStackTrace();
                }
            }
        }
    }

    private void initAdPlatform(Activity activity) {
        // Test mode turns the config on before the validity check, so a config that arrives
        // disabled still serves ads in debuggable builds.
        if (mTestMode && mConfig != null) {
            log("change ad config enable field to true");
            mConfig.enable = true;
        }
        // With no usable config no registrar is created, so lifecycle dispatch does nothing.
        if (mConfig == null || mConfig.invalid()) {
            return;
        }
        convertPlatforms();
        // Iterator.remove drops registrars that have no valid appid entry while the loop runs; a
        // plain map remove here would raise ConcurrentModificationException. Removed registrars
        // get neither init nor lifecycle events.
        for (Iterator<Map.Entry<String, IPlatformRegistrar>> it = mNamedPlatforms.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, IPlatformRegistrar> item = it.next();
            String key = item.getKey();
            IPlatformRegistrar value = item.getValue();
            AdConfig.AdPlatform adPlatform = mConfig.getPlatform(key);
            if (adPlatform != null) {
                // Passes the entry's id; for an "fb" entry this may be empty, since
                // isPlatformValid does not require it.
                value.init(mApplication, activity, adPlatform.id, mTestMode);
            } else {
                it.remove();
            }
        }
    }

    /**
     * Stage codes 1 to 6 follow the callback order created, started, resumed, paused, stopped,
     * destroyed; any other value is ignored.
     */
    private void dispatchActivityLifecycle(Activity activity, int stage) {
        for (IPlatformRegistrar registrar : mNamedPlatforms.values()) {
            switch (stage) {
                case 1:
                    registrar.onActivityCreated(activity);
                    break;
                case 2:
                    registrar.onActivityStarted(activity);
                    break;
                case 3:
                    registrar.onActivityResumed(activity);
                    break;
                case 4:
                    registrar.onActivityPaused(activity);
                    break;
                case 5:
                    registrar.onActivityStopped(activity);
                    break;
                case 6:
                    registrar.onActivityDestroyed(activity);
                    break;
            }
        }
    }

    /**
     * Each resume posts one run of the timer task after getDelayShowAdDelay: 1500 ms with the
     * default of 1.5 seconds.
     */
    private void startTimer(Activity activity) {
        // The activity itself is the token, since Handler matches tokens by identity
        Message message = Message.obtain(mHandler, mTimerTask);
        message.obj = activity;
        mHandler.sendMessageDelayed(message, InterstitialDelayShow.getDelayShowAdDelay());
    }

    /**
     * Removes only the posts tagged with this activity, so pausing it cancels its own pending
     * retry. A show happens through this path only if the activity stays resumed for the whole
     * delay.
     */
    private void stopTimer(Activity activity) {
        mHandler.removeCallbacks(mTimerTask, activity);
    }

    /**
     * Counts started activities and tracks the top one. Each callback is passed to the registrars
     * before this class updates its own state.
     */
    private class AppWatcher implements Application.ActivityLifecycleCallbacks {

        private Activity mTopActivity;
        private int mStartedActivityCount = 0;
        private boolean mStartCalled = false;

        private boolean isForeground() {
            return mStartedActivityCount > 0;
        }

        private Activity getTopActivity() {
            return mTopActivity;
        }

        /**
         * Clamped at zero so that a stop with no matching start cannot make the count negative.
         */
        private void setStartedActivityCount(int count) {
            this.mStartedActivityCount = count < 0 ? 0 : count;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            dispatchActivityLifecycle(activity, 1);
            mTopActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatchActivityLifecycle(activity, 2);
            mTopActivity = activity;
            setStartedActivityCount(mStartedActivityCount + 1);
            // Marks that the next resume follows a start, in which case onActivityStarted has
            // already set the top activity.
            mStartCalled = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatchActivityLifecycle(activity, 3);
            // A resume with no start before it, as after a pause alone, sets the top activity
            // here.
            if (!mStartCalled) {
                mTopActivity = activity;
            }
            mStartCalled = false;
            startTimer(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatchActivityLifecycle(activity, 4);
            stopTimer(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatchActivityLifecycle(activity, 5);
            setStartedActivityCount(mStartedActivityCount - 1);
            // Example: starting A and B gives a count of 2; stopping A leaves 1 with B still on
            // top; stopping B gives 0 and clears the top activity.
            if (mStartedActivityCount <= 0) {
                mTopActivity = null;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatchActivityLifecycle(activity, 6);
            // The top activity is cleared only when no activity is started, so destroying a
            // background activity leaves the current top in place.
            if (mStartedActivityCount <= 0) {
                mTopActivity = null;
            }
        }
    }
}
