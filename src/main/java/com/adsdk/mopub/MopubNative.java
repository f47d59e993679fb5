/*
 * Loads one MoPub static native ad and hands it to BaseNative's listener. The constructor sets up
 * the request with a network listener and registers a renderer bound to the mopub_ad_item layout.
 * loadAd sends the request only while no ad is held. onNativeLoad stores the ad and then wires
 * impression and click events, and render builds a view from the stored ad.
 */
package com.adsdk.mopub;

import android.content.Context;
import android.view.View;

import com.adsdk.nativead.BaseNative;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

public class MopubNative extends BaseNative {

    private MoPubNative mopubNative;

    // Maintain a reference to the current ad response so we can release resources as necessary.
    private NativeAd nativeAd;

    public MopubNative(Context context, String adId) {
        super(context, adId);
        mopubNative = new MoPubNative(context, adId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // Stored before onAdLoaded so that isAdLoaded and getNative already return the ad
                // inside that callback.
                MopubNative.this.nativeAd = nativeAd;
                if (listener != null) {
                    listener.onAdLoaded(MopubNative.this);
                }
                // Impression and click forwarding is attached only once an ad exists, so a failed
                // request gets no event listener.
                MopubNative.this.nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        if (listener != null) {
                            listener.onAdImpression(MopubNative.this);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClickAd(MopubNative.this);
                        }
                    }
                });
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                if (listener != null) {
                    listener.onError(MopubNative.this, errorCode);
                }
            }
        });

        // Maps each view id in mopub_ad_item to the ad field MoPub fills into it: cover image,
        // icon, title, body, privacy icon and call-to-action.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopub_ad_item)
                .mainImageId(R.id.ad_cover_container)
                .iconImageId(R.id.ad_icon_container)
                .titleId(R.id.ad_title_tv)
                .textId(R.id.ad_body_tv)
                .privacyInformationIconImageId(R.id.ad_choices_container)
                .callToActionId(R.id.ad_action_tv)
                .build();

        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer =
                new MoPubStaticNativeAdRenderer(viewBinder);

        mopubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
    }

    /**
     * Returns the raw MoPub NativeAd, typed as Object, or null until a load succeeds.
     */
    public Object getNative() {
        return nativeAd;
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd != null;
    }

    @Override
    public void loadAd() {
        // Once an ad is held, later calls send no request until nativeAd is cleared, and only
        // destroy clears it.
        if (!isAdLoaded()) {
            mopubNative.makeRequest();
        }
    }

    @Override
    public void destroy() {
        // Releases the held ad and the request, and clears the ad so isAdLoaded() turns false.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        mopubNative.destroy();
        super.destroy();
    }

    @Override
    public View render(View view, int clickMode) {
        // Returns null until an ad has loaded.
        if (getNative() == null) {
            return null;
        }
        AdapterHelper adapterHelper = new AdapterHelper(mContext, 0, 3);
        final ViewBinder viewBinder = new ViewBinder.Builder(0).build();
        return adapterHelper.getAdView(null, null, nativeAd, viewBinder);
    }
}
