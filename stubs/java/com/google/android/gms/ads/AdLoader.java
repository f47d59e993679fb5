// Stand-in for the Google Mobile Ads SDK's AdLoader: only the members this project calls. The
// loaded native ad is a plain text ad built here; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mLoadedListener;
    private final AdListener mAdListener;

    private AdLoader(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
        mLoadedListener = builder.mLoadedListener;
        mAdListener = builder.mAdListener;
    }

    /**
     * An empty unit id fails with code 1 (invalid request); any other id loads one ad.
     */
    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(1);
                }
                return;
            }
            if (mLoadedListener != null) {
                mLoadedListener.onUnifiedNativeAdLoaded(new StandInNativeAd(mAdListener));
            }
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String mAdUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mLoadedListener;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        /**
         * The options are ignored here; the SDK applies them, for example to image loading and to
         * where the AdChoices icon goes.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /**
     * Plain texts and no images. Being put on screen counts as the impression.
     */
    private static class StandInNativeAd extends UnifiedNativeAd {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private AdListener mAdListener;

        StandInNativeAd(AdListener adListener) {
            mAdListener = adListener;
        }

        @Override
        public NativeAd.Image getIcon() {
            return null;
        }

        @Override
        public String getHeadline() {
            return "Test Ad";
        }

        @Override
        public String getBody() {
            return "A stand-in ad: nothing was fetched.";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public void destroy() {
            mAdListener = null;
        }

        @Override
        protected void onShown() {
            mHandler.post(() -> {
                if (mAdListener != null) {
                    mAdListener.onAdImpression();
                }
            });
        }
    }
}
