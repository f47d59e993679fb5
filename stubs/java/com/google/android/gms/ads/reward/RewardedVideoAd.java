// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: only the members this project calls.
// MobileAds.getRewardedVideoAdInstance gives the working instance.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    void show();

    boolean isLoaded();

    void destroy(Context context);
}
