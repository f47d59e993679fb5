/*
 * Base for rewarded videos: subclasses load and play the ad, set isRewarded when the viewer earns
 * the reward, and report through the listener. Callers show the ad through showAd.
 */
package com.adsdk.reward;

import android.app.Activity;

public abstract class BaseRewardedVideo {
    protected Activity activity;
    protected boolean isRewarded;
    protected String adId;
    protected RewardedAdListener listener;


    public BaseRewardedVideo(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    protected abstract void show();

    public abstract void loadAd();

    public abstract boolean isAdLoaded();

    public abstract void destroy();

    public void showAd() {
        // Plays only when loaded. Anything thrown by the check or by show is swallowed, so a
        // failed show gives no callback.
        try {
            if (isAdLoaded()) {
                show();
            }
        } catch (Throwable e) {
            //ignore
        }
    }
}
