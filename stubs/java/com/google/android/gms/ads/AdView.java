// Stand-in for the Google Mobile Ads SDK's AdView: only the members this project calls. A plain
// empty view; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * An empty unit id fails with code 1 (invalid request); any other id loads.
     */
    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            if (mAdListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mAdUnitId)) {
                mAdListener.onAdFailedToLoad(1);
            } else {
                mAdListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
