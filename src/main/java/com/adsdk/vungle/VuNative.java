/*
 * Loads a muted Vungle ad of MREC size and serves it as a native ad. loadAd finishes any ad
 * already in hand, requests the placement and, on success, builds the native ad object and reports
 * onAdLoaded. render inflates a list-item layout and puts the ad's view in its mrec container. The
 * ad object is static, so all instances share one, and loading or destroying any instance finishes
 * the ad the others hold.
 */
package com.adsdk.vungle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsdk.nativead.BaseNative;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

public class VuNative extends BaseNative {

    /**
     * Null means nothing is loaded; isAdLoaded and render both test it.
     */
    private static VungleNativeAd nativeAd;

    public VuNative(Context context, String adId) {
        super(context, adId);
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd != null;
    }

    @Override
    public void loadAd() {
        if (Vungle.isInitialized()) {
            // The previous ad is finished before a new request, and isAdLoaded stays false until
            // the new one arrives.
            if (nativeAd != null) {
                nativeAd.finishDisplayingAd();
                nativeAd = null;
            }
            Vungle.loadAd(this.mAdId, new LoadAdCallback() {
                @Override
                public void onAdLoad(final String id) {

                    final AdConfig adConfig = new AdConfig();
                    adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
                    adConfig.setMuted(true);

                    // Of this callback's play events, only onAdStart is forwarded, as an
                    // impression.
                    nativeAd = Vungle.getNativeAd(id, adConfig, new PlayAdCallback() {
                        @Override
                        public void onAdStart(String id) {
                            if (listener != null) {
                                listener.onAdImpression(VuNative.this);
                            }
                        }

                        @Override
                        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

                        }

                        @Override
                        public void onError(String id, VungleException exception) {

                        }
                    });
                    if (listener != null) {
                        listener.onAdLoaded(VuNative.this);
                    }

                }

                @Override
                public void onError(String id, VungleException exception) {
                    if (listener != null) {
                        listener.onError(VuNative.this, exception);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(this, new Exception("sdk not initialized yet"));
            }
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.finishDisplayingAd();
            nativeAd = null;
        }
    }

    @Override
    public View render(View view, int clickMode) {
        // Returns null when no ad is loaded or the ad gives no view. Otherwise a fresh layout is
        // inflated on every call.
        View adView = nativeAd != null ? nativeAd.renderNativeView() : null;
        if (adView == null) {
            return null;
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.vungle_ad_list_item_mrec, null);
        RelativeLayout mrecContainer = view.findViewById(R.id.mrec);
        // The ad view may still sit in a layout from an earlier render. Its old parent is emptied
        // so that the view can be added here.
        if (adView.getParent() != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            parent.removeAllViews();
        }
        mrecContainer.addView(adView);

        return view;
    }
}
