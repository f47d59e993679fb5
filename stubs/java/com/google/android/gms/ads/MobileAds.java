// Stand-in for the Google Mobile Ads SDK's MobileAds: only the members this project calls. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    private static RewardedVideoAd sRewardedVideoAd;

    /**
     * Nothing to set up without a network, and this call takes no callback.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * One instance per process, as in the SDK.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (sRewardedVideoAd == null) {
            sRewardedVideoAd = new StandInRewardedVideoAd();
        }
        return sRewardedVideoAd;
    }

    private static class StandInRewardedVideoAd implements RewardedVideoAd {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener mListener;
        private boolean mLoaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            mListener = listener;
        }

        /**
         * An empty unit id fails with code 1 (invalid request); any other id loads.
         */
        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            mHandler.post(() -> {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (mListener != null) {
                        mListener.onRewardedVideoAdFailedToLoad(1);
                    }
                    return;
                }
                mLoaded = true;
                if (mListener != null) {
                    mListener.onRewardedVideoAdLoaded();
                }
            });
        }

        /**
         * Plays through at once: opened, started, completed, rewarded, closed.
         */
        @Override
        public void show() {
            if (!mLoaded) {
                return;
            }
            mLoaded = false;
            mHandler.post(() -> {
                if (mListener == null) {
                    return;
                }
                mListener.onRewardedVideoAdOpened();
                mListener.onRewardedVideoStarted();
                mListener.onRewardedVideoCompleted();
                mListener.onRewarded(new RewardItem() {
                });
                mListener.onRewardedVideoAdClosed();
            });
        }

        @Override
        public boolean isLoaded() {
            return mLoaded;
        }

        @Override
        public void destroy(Context context) {
            mLoaded = false;
        }
    }
}
