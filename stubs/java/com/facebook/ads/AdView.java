// Stand-in for Facebook Audience Network's AdView: only the members this project calls. A plain
// empty view; nothing is fetched.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    /**
     * The size is stored but never read, so it does not shape this view, unlike the real AdView,
     * whose banner takes this height.
     */
    private final AdSize mAdSize;
    private boolean mDestroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        mAdSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * An empty placement id fails; any other id loads.
     */
    public void loadAd(AdViewLoadConfig config) {
        mHandler.post(() -> {
            if (mDestroyed || config.mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                config.mListener.onError(this, new AdError(1001, "No fill: empty placement id"));
            } else {
                config.mListener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener mListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            mListener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(mListener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener mListener;

        private AdViewLoadConfig(AdListener listener) {
            mListener = listener;
        }
    }
}
