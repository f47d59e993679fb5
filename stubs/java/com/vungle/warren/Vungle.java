// Stand-in for the Vungle SDK's Vungle: only the members this project calls. No network; loaded
// placement ids are kept here.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    private static final Set<String> sLoaded = new HashSet<>();
    /**
     * The context given to init. Banner and native views are built with it.
     */
    static Context sContext;
    private static boolean sInitialized;

    /**
     * Reports success after a main-looper post.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        sContext = context;
        new Handler(Looper.getMainLooper()).post(() -> {
            sInitialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * An empty placement id fails; any other id loads.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                callback.onError(placementId, new VungleException("placement id is empty"));
                return;
            }
            sLoaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return sLoaded.contains(placementId);
    }

    /**
     * A loaded ad is used up: it reports start, then a completed end. Without one it reports an
     * error.
     */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        boolean loaded = sLoaded.remove(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded) {
                callback.onError(placementId, new VungleException("no ad loaded for " + placementId));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }

    /**
     * Uses up a loaded ad as a native view; null when none is loaded.
     */
    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!sLoaded.remove(placementId)) {
            return null;
        }
        return new VungleNativeAd(sContext, placementId, callback);
    }
}
