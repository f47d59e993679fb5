// Stand-in for the MoPub SDK's MoPubInterstitial: only the members this project calls. No network.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubInterstitial {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private boolean mReady;

    /**
     * The activity is ignored here; the SDK shows the ad from it.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * An empty ad unit id fails; any other id loads.
     */
    public void load() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                if (mListener != null) {
                    mListener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                }
                return;
            }
            mReady = true;
            if (mListener != null) {
                mListener.onInterstitialLoaded(this);
            }
        });
    }

    /**
     * A ready ad is used up: it reports shown, then dismissed.
     */
    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onInterstitialShown(this);
                mListener.onInterstitialDismissed(this);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void destroy() {
        mReady = false;
        mListener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
