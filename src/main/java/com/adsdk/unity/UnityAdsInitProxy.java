package com.adsdk.unity;

import android.app.Application;

import com.unity3d.ads.UnityAds;

/**
 * Hands the Unity init on to UnityAds.
 */
public class UnityAdsInitProxy {

    /**
     * gameId is the Unity game id. testMode and enablePerPlacementLoad are passed as they are.
     */
    public static void initialize(Application application, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
        UnityAds.initialize(application, gameId, testMode, enablePerPlacementLoad);
    }
}
