/*
 * Callbacks for rewarded video events, with empty defaults. Subclasses here call onReward before
 * onAdClosed when a view completes.
 */
package com.adsdk.reward;

@SuppressWarnings("UnusedParameters")
public class RewardedAdListener {

    public void onAdLoaded(BaseRewardedVideo rewardedVideo) {
    }

    public void onError(BaseRewardedVideo rewardedVideo, Object error) {
    }

    public void onAdClosed(BaseRewardedVideo rewardedVideo) {
    }

    public void onReward(BaseRewardedVideo rewardedVideo) {
    }
}
