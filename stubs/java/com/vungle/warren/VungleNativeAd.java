// Stand-in for the Vungle SDK's VungleNativeAd: only the members this project calls. Its view is a
// plain empty FrameLayout; nothing is fetched.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class VungleNativeAd {

    private final String mPlacementId;
    private final PlayAdCallback mCallback;
    private final FrameLayout mView;
    private boolean mStarted;
    private boolean mFinished;

    VungleNativeAd(Context context, String placementId, PlayAdCallback callback) {
        mPlacementId = placementId;
        mCallback = callback;
        mView = new FrameLayout(context);
    }

    /**
     * The same view each time. The first call starts the ad.
     */
    public View renderNativeView() {
        if (!mStarted && !mFinished) {
            mStarted = true;
            new Handler(Looper.getMainLooper()).post(() -> mCallback.onAdStart(mPlacementId));
        }
        return mView;
    }

    /**
     * Ends a started ad once.
     */
    public void finishDisplayingAd() {
        if (mStarted && !mFinished) {
            mFinished = true;
            new Handler(Looper.getMainLooper()).post(() -> mCallback.onAdEnd(mPlacementId, false, false));
        }
    }
}
