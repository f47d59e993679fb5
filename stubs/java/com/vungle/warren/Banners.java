// Stand-in for the Vungle SDK's Banners: only the members this project calls. No network; loaded
// banner placement ids are kept here.
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Banners {

    private static final Set<String> sLoaded = new HashSet<>();

    /**
     * An empty placement id fails; any other id loads.
     */
    public static void loadBanner(String placementId, AdConfig.AdSize adSize, LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                callback.onError(placementId, new VungleException("placement id is empty"));
                return;
            }
            sLoaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
        return sLoaded.contains(placementId);
    }

    /**
     * Uses up a loaded banner; the view reports its start. Null when none is loaded.
     */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
        if (!sLoaded.remove(placementId)) {
            return null;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdStart(placementId));
        return new VungleBanner(Vungle.sContext);
    }
}
