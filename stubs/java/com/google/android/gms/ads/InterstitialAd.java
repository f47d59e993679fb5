// Stand-in for the Google Mobile Ads SDK's InterstitialAd: only the members this project calls.
// No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoading;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * An empty unit id fails with code 1 (invalid request); any other id loads.
     */
    public void loadAd(AdRequest request) {
        mLoading = true;
        mHandler.post(() -> {
            mLoading = false;
            if (TextUtils.isEmpty(mAdUnitId)) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(1);
                }
                return;
            }
            mLoaded = true;
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    /**
     * A loaded ad is used up: it reports opened, then closed.
     */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(() -> {
            if (mAdListener != null) {
                mAdListener.onAdOpened();
                mAdListener.onAdClosed();
            }
        });
    }
}
