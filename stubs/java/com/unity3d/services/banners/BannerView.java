// Stand-in for Unity Ads' BannerView: only the members this project calls. A plain empty view;
// nothing is fetched.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private final UnityBannerSize mSize;
    private IListener mListener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        mPlacementId = placementId;
        // Unity Ads loads and lays out the banner at this size; this stub only stores it and never
        // reads it.
        mSize = size;
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    /**
     * An empty placement id fails; any other id loads.
     */
    public void load() {
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                mListener.onBannerFailedToLoad(this, new BannerErrorInfo("placement id is empty"));
            } else {
                mListener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        mListener = null;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }
}
