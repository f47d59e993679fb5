/*
 * Adapts MoPub's rewarded video to BaseRewardedVideo. MoPubRewardedVideos is static and keyed by
 * ad unit, so load, show and isAdLoaded just pass this object's adId. Events arrive through the
 * one listener the constructor installs.
 */
package com.adsdk.mopub;

import android.app.Activity;

import com.adsdk.reward.BaseRewardedVideo;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

public class MopubRewardedVideo extends BaseRewardedVideo {

    public MopubRewardedVideo(Activity activity, String adId) {
        super(activity, adId);
        // The listener is global, so constructing another instance replaces this one's. Because
        // the callbacks ignore adUnitId, each event is reported by whichever instance registered
        // last.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                if (listener != null) {
                    listener.onAdLoaded(MopubRewardedVideo.this);
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                if (listener != null) {
                    listener.onError(MopubRewardedVideo.this, errorCode);
                }
            }

            // Start, playback error and click events are not passed on.
            @Override
            public void onRewardedVideoStarted(String adUnitId) {

            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {

            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {

            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                if (listener != null) {
                    listener.onAdClosed(MopubRewardedVideo.this);
                }
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                // isRewarded is set before onReward so the listener already sees it as true.
                isRewarded = true;
                if (listener != null) {
                    listener.onReward(MopubRewardedVideo.this);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        MoPubRewardedVideos.loadRewardedVideo(adId);
    }

    @Override
    protected void show() {
        MoPubRewardedVideos.showRewardedVideo(adId);
    }

    @Override
    public boolean isAdLoaded() {
        // Readiness comes from MoPub's state for this ad unit, not from any flag on this object.
        return MoPubRewardedVideos.hasRewardedVideo(adId);
    }

    /**
     * Clears MoPub's static listener, so it no longer holds this instance or its listener.
     */
    @Override
    public void destroy() {
        MoPubRewardedVideos.setRewardedVideoListener(null);
    }
}
