/*
 * Shows one requested interstitial when the user's current screen allows it. requestDelayShow
 * loads the ad with this singleton as listener, and tryShowAd shows it when loading finishes or
 * when AdSdk's resume timer calls delayShow. A show needs a loaded ad, an app in the foreground
 * and a top activity that cantShowAd allows. cantShowAd decides from the blocklist prefixes and
 * from per-activity meta-data, using settings that InitProvider reads. The pending flag is cleared
 * on show, so each request shows at most once.
 */
package com.adsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.adsdk.ads.AdInterstitial;
import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.interstitial.InterstitialListener;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

public class InterstitialDelayShow extends InterstitialListener {

    /**
     * Class-name prefixes of activities that never get a delayed ad; filled by InitProvider.
     */
    static List<String> sPackageDontShowDelayAd = new LinkedList<>();
    private static InterstitialDelayShow sIns;

    private SoftReference<InterstitialDelayCallback> mDelayCallback;
    private boolean mDelayShow;
    private View mLoadingView;
    private long mLoadingDuration;
    /**
     * When true, activities must opt in through meta-data; set from SHOW_DELAY_AD_MODE.
     */
    private static boolean sBlockMode;
    private static float sDelayWaitSeconds;
    static boolean sTest = false;

    private InterstitialDelayShow() {
        mDelayShow = false;
        mLoadingView = null;
        mLoadingDuration = 1200;
    }

    static {
        sBlockMode = false;
        sDelayWaitSeconds = 1.5f;
    }

    /**
     * Converts seconds to milliseconds and truncates: 1.5 gives 1500 and 0.0015 gives 1; zero or a
     * negative value gives 0.
     */
    public static long getDelayShowAdDelay() {
        if (sDelayWaitSeconds <= 0) {
            return 0;
        }
        return (long) (sDelayWaitSeconds * 1000);
    }

    /**
     * A value that does not parse leaves the previous setting in place.
     */
    static void setShowDelayAdWaitSeconds(Object value) {
        try {
            sDelayWaitSeconds = Float.parseFloat(String.valueOf(value));
        } catch (Throwable throwable) {
            if (sTest) {
                throw new IllegalArgumentException(throwable);
            }
            throwable.printStackTrace();
        }
    }

    static void setShowDelayAdMode(Object value) {
        // Only the exact string "BLOCK_ALL" turns block mode on; any other value, null included,
        // turns it off.
        sBlockMode = "BLOCK_ALL".equals(value);
    }

    public static InterstitialDelayShow getIns() {
        if (sIns == null) {
            sIns = new InterstitialDelayShow();
        }
        return sIns;
    }

    private static boolean isForeground() {
        return AdSdk.get().isForeground();
    }

    public Activity getTopActivity() {
        return AdSdk.get().getTopActivity();
    }

    @Override
    public void onAdLoaded(BaseInterstitial interstitial) {
        super.onAdLoaded(interstitial);
        if (mDelayCallback != null) {
            // The callback is held through a soft reference, so one that has been
            // garbage-collected is skipped.
            InterstitialDelayCallback cb = mDelayCallback.get();
            if (cb != null) {
                cb.onLoaded();
            }
        }
        tryShowAd();
    }

    private AdInterstitial mAdInterstitial;

    /**
     * Asks for one show of interstitial: it is loaded with this listener, and shown once loaded
     * or, when already loaded, once an allowed activity has stayed resumed for the delay.
     */
    public void requestDelayShow(Activity activity, AdInterstitial interstitial, InterstitialDelayCallback callback) {
        // Set before load, so an onAdLoaded for this request finds the new interstitial; a new
        // request replaces the previous interstitial and callback.
        mAdInterstitial = interstitial;
        mDelayCallback = new SoftReference<>(callback);
        mDelayShow = true;
        interstitial.load(activity, this);
    }

    private void tryShowAd() {
        if (mAdInterstitial == null) {
            return;
        }
        // These early returns leave mDelayShow set, so the next load or resume timer tries again.
        if (!mAdInterstitial.isAdLoaded()) {
            return;
        }
        if (mDelayShow && isForeground()) {
            Activity activity = getTopActivity();
            if (cantShowAd(activity)) {
                return;
            }
            // Cleared before showing, so a later timer run cannot show the same request again.
            mDelayShow = false;
            mAdInterstitial.tryShow(activity, mLoadingView, mLoadingDuration);
        }
    }

    public static boolean cantShowAd(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }

        String cls = activity.getClass().getName();
        for (String prefix : sPackageDontShowDelayAd) {
            if (cls.startsWith(prefix)) {
                return true;
            }
        }
        try {
            ComponentName componentName = activity.getComponentName();
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // The app's launcher activity never gets a delayed ad.
            if (intent != null && componentName.equals(intent.getComponent())) {
                return true;
            }
            ActivityInfo info = activity.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                // Example: in block mode an activity with no meta-data is blocked, while one with
                // meta-data but no CAN_SHOW_DELAY_AD key is allowed, because that key defaults to
                // true. Outside block mode, only DONT_SHOW_DELAY_AD set to true blocks.
                return sBlockMode;
            }
            if (sBlockMode) {
                return !meta.getBoolean("CAN_SHOW_DELAY_AD", true);
            }
            return meta.getBoolean("DONT_SHOW_DELAY_AD", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Lookup failures are printed and the activity is allowed.
        return false;
    }

    @Override
    public void onError(BaseInterstitial interstitial, Object error) {
        super.onError(interstitial, error);
        // Only the callback is dropped; mDelayShow and the interstitial remain, and tryShowAd
        // keeps returning early while the ad is not loaded.
        mDelayCallback = null;
    }

    void delayShow() {
        tryShowAd();
    }
}
