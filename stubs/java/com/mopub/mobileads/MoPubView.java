// Stand-in for the MoPub SDK's MoPubView: only the members this project calls. A plain empty view;
// nothing is fetched.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private MoPubAdSize mAdSize;
    private BannerAdListener mBannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(MoPubAdSize adSize) {
        // The SDK requests a banner of this height; this stub only stores the size and never reads
        // it.
        mAdSize = adSize;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mBannerAdListener = listener;
    }

    /**
     * An empty ad unit id fails; any other id loads.
     */
    public void loadAd() {
        mHandler.post(() -> {
            if (mBannerAdListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mAdUnitId)) {
                mBannerAdListener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            } else {
                mBannerAdListener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        mBannerAdListener = null;
    }

    public enum MoPubAdSize {
        HEIGHT_50,
        HEIGHT_90,
        HEIGHT_250
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
