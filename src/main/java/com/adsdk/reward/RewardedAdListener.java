package com.adsdk.reward;

/**
 * Empty defaults. In the subclasses here, a completed view sends onReward before onAdClosed.
 */
@SuppressWarnings("UnusedParameters")
public class RewardedAdListener {

    public void onAdLoaded(BaseRewardedVideo mBaseRewardVideo) {
    }

    public void onError(BaseRewardedVideo mBaseRewardVideo, Object error) {
    }

    public void onAdClosed(BaseRewardedVideo mBaseRewardVideo) {
    }

    public void onReward(BaseRewardedVideo mBaseRewardVideo) {
    }
}
