/*
 * Adapts the SDK's RewardedVideoAd to BaseRewardedVideo. The constructor takes the SDK's
 * rewarded-video instance for the activity and forwards load, close, reward and failure events to
 * the inherited listener. The unit id is supplied on each loadAd call. show plays the ad, and the
 * onRewarded callback sets the inherited isRewarded flag.
 */
package com.adsdk.admob;

import android.app.Activity;

import com.adsdk.reward.BaseRewardedVideo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardedVideo extends BaseRewardedVideo {

    private RewardedVideoAd mRewardedVideoAd;

    public AdmobRewardedVideo(Activity activity, String adId) {
        super(activity, adId);
        // Forwarding callbacks are attached at construction, so a listener set later still
        // receives events through the null checks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded(AdmobRewardedVideo.this);
                }
            }

            // Open, start, leave-application and completion events are not forwarded to the
            // listener.
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (listener != null) {
                    listener.onAdClosed(AdmobRewardedVideo.this);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The flag is set before the listener is told, so the listener can already read
                // isRewarded as true inside onReward.
                isRewarded = true;
                if (listener != null) {
                    listener.onReward(AdmobRewardedVideo.this);
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onError(AdmobRewardedVideo.this, errorCode);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    @Override
    public void loadAd() {
        // The unit id goes in with each request rather than being bound at construction.
        mRewardedVideoAd.loadAd(adId, new AdRequest.Builder().build());
    }

    @Override
    protected void show() {
        // No loaded check is made here; isAdLoaded reports whether an ad is ready.
        mRewardedVideoAd.show();
    }

    @Override
    public boolean isAdLoaded() {
        return mRewardedVideoAd.isLoaded();
    }

    @Override
    public void destroy() {
        // The SDK instance is destroyed against the stored activity; the listener is left in
        // place.
        mRewardedVideoAd.destroy(activity);
    }
}
