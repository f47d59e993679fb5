// Stand-in for Facebook Audience Network's InterstitialAd: only the members this project calls.
// No network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * An empty placement id fails; any other id loads.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        mListener = config.mListener;
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                if (mListener != null) {
                    mListener.onError(this, new AdError(1001, "No fill: empty placement id"));
                }
                return;
            }
            mLoaded = true;
            if (mListener != null) {
                mListener.onAdLoaded(this);
            }
        });
    }

    /**
     * A loaded ad is used up: it reports displayed, impression, then dismissed.
     */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        // Unlike the real SDK, which shows a full-screen ad and reports dismissal only once the
        // user closes it, this stub reports displayed, impression and dismissed in one main-looper
        // task.
        mHandler.post(() -> {
            if (mListener != null && !mDestroyed) {
                mListener.onInterstitialDisplayed(this);
                mListener.onLoggingImpression(this);
                mListener.onInterstitialDismissed(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /**
     * A stand-in ad never goes stale.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener mListener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            mListener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(mListener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener mListener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            mListener = listener;
        }
    }
}
