// Stand-in for Facebook Audience Network's NativeAdBase: only the members this project calls. A
// loaded ad is a plain text ad built here; nothing is fetched.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private NativeAdListener mListener;
    private boolean mLoaded;
    private View mRegisteredView;
    private List<View> mClickableViews;

    NativeAdBase(String placementId) {
        mPlacementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * An empty placement id fails; any other id loads.
     */
    public void loadAd(NativeLoadAdConfig config) {
        mListener = config.mListener;
        mHandler.post(() -> {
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

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void destroy() {
        unregisterView();
        mLoaded = false;
        mListener = null;
    }

    /**
     * The texts are there only while an ad is loaded.
     */
    public String getAdvertiserName() {
        return mLoaded ? "Test Ad" : null;
    }

    public String getAdBodyText() {
        return mLoaded ? "A stand-in ad: nothing was fetched." : null;
    }

    public String getAdCallToAction() {
        return mLoaded ? "Open" : null;
    }

    /**
     * Keeps the views the ad is shown in; being shown counts as the impression.
     */
    void register(View view, List<View> clickableViews) {
        mRegisteredView = view;
        mClickableViews = clickableViews;
        mHandler.post(() -> {
            if (mListener != null && mLoaded) {
                mListener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        mRegisteredView = null;
        mClickableViews = null;
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener mListener;

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            mListener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(mListener);
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener mListener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            mListener = listener;
        }
    }
}
