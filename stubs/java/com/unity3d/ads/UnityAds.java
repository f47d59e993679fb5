// Stand-in for Unity Ads' UnityAds: only the members this project calls. No network; the
// listeners and the ready placements are kept here.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    private static final Set<IUnityAdsListener> sListeners = new LinkedHashSet<>();
    private static final Set<String> sReady = new HashSet<>();

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    /**
     * Nothing to set up without a network, and this call takes no callback.
     */
    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
    }

    /**
     * Adding the same listener twice keeps one entry.
     */
    public static void addListener(IUnityAdsListener listener) {
        sListeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        sListeners.remove(listener);
    }

    /**
     * An empty placement id reports an error to every listener; any other id becomes ready.
     */
    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                for (IUnityAdsListener listener : new ArrayList<>(sListeners)) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "placement id is empty");
                }
                return;
            }
            sReady.add(placementId);
            for (IUnityAdsListener listener : new ArrayList<>(sListeners)) {
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return sReady.contains(placementId);
    }

    /**
     * A ready placement is used up: it reports start, then a completed finish.
     */
    public static void show(Activity activity, String placementId) {
        if (!sReady.remove(placementId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(sListeners)) {
                listener.onUnityAdsStart(placementId);
            }
            for (IUnityAdsListener listener : new ArrayList<>(sListeners)) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
