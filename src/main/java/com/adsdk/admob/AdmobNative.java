/*
 * Loads a unified native ad through a single AdLoader and binds it into a caller-supplied layout.
 * Load results arrive through the loader's callbacks, which store the ad in nativeAd and notify
 * the inherited listener. Clicks and impressions reach that listener through separate callbacks.
 * render is valid only once an ad is held: it wraps the layout in a UnifiedNativeAdView, fills and
 * registers the asset views found by id, then attaches the ad. destroy releases the held ad, after
 * which isAdLoaded is false again.
 */
package com.adsdk.admob;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.nativead.BaseNative;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmobNative extends BaseNative {

    private AdLoader adLoader;
    private UnifiedNativeAd nativeAd;

    public AdmobNative(Context context, String idAds) {
        super(context, idAds);
        // The loader is built once with the unit id and reused by every loadAd call.
        adLoader = new AdLoader.Builder(context, idAds)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The ad is stored before the listener is notified, so the listener can
                        // call isAdLoaded or render right away. An ad it replaces is destroyed.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        if (listener != null) {
                            listener.onAdLoaded(AdmobNative.this);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (listener != null) {
                            listener.onError(AdmobNative.this, errorCode);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            // Clicks are reported through onClickAd, not through onAdClicked as in
                            // the banner.
                            listener.onClickAd(AdmobNative.this);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        if (listener != null) {
                            listener.onAdImpression(AdmobNative.this);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the held ad is released and cleared so
        // isAdLoaded turns false.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public Object getNative() {
        return nativeAd;
    }

    @Override
    public boolean isAdLoaded() {
        // This stays true after render, until destroy or a failed state clears nativeAd; a new
        // load replaces it.
        return nativeAd != null;
    }

    @Override
    public void loadAd() {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Replaces the container's children with a fresh MediaView that fills it; the SDK supplies the
     * media content once the ad is attached.
     */
    private View setCover(ViewGroup adCover) {
        MediaView mediaView = new MediaView(adCover.getContext());
        adCover.removeAllViews();
        adCover.addView(mediaView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mediaView;
    }

    /**
     * Dereferences nativeAd, so it relies on render having checked that an ad is held.
     */
    private View setIcon(ViewGroup adIcon) {
        ImageView imgIcon = new ImageView(adIcon.getContext());
        adIcon.removeAllViews();
        adIcon.addView(imgIcon, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (nativeAd.getIcon()!= null) {
            imgIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        return imgIcon;
    }

    /**
     * These three getters dereference nativeAd and throw NullPointerException when no ad is held;
     * call them only while isAdLoaded is true.
     */
    public String getAdBody() {
        return nativeAd.getBody();
    }

    public String getAdCallToAction() {
        return nativeAd.getCallToAction();
    }

    public String getAdTitle() {
        return nativeAd.getHeadline();
    }

    @Override
    public View render(View view, int clickMode) {
        // Returns null without touching the layout when no ad is held or no view is given.
        if (getNative() == null || view == null)
            return null;

        // Wrap the given layout in a UnifiedNativeAdView unless it already is one
        UnifiedNativeAdView nativeAdView;
        if (view instanceof UnifiedNativeAdView) {
            nativeAdView = (UnifiedNativeAdView) view;
        } else {
            nativeAdView = new UnifiedNativeAdView(view.getContext());
            // The wrapper replaces view in the same parent, at its position, with match-parent
            // size. A detached view is only wrapped.
            wrap(view, nativeAdView);
        }

        // Asset slots are looked up by id inside view. A missing slot, or an empty title or body,
        // is left unregistered.
        ViewGroup adIcon = view.findViewById(R.id.ad_icon_container);
        // The lookups run on view, not on the wrapper, so the slot ids must exist in the caller's
        // layout.
        TextView adTitle = view.findViewById(R.id.ad_title_tv);
        TextView adBody = view.findViewById(R.id.ad_body_tv);
        ViewGroup adMedia = view.findViewById(R.id.ad_cover_container);
        Button btnAction = view.findViewById(R.id.ad_action_tv);
        // Without an icon in the ad, the icon container keeps its existing children.
        if (adIcon != null && nativeAd.getIcon() != null) {
            nativeAdView.setIconView(setIcon(adIcon));
        }
        if (adTitle != null && !TextUtils.isEmpty(getAdTitle())) {
            adTitle.setText(getAdTitle());
            nativeAdView.setHeadlineView(adTitle);
        }
        if (adBody != null && !TextUtils.isEmpty(getAdBody())) {
            adBody.setText(getAdBody());
            nativeAdView.setBodyView(adBody);
        }
        // A button with no call-to-action text is made INVISIBLE, so it keeps its layout space but
        // is not registered.
        if (btnAction != null) {
            if (!TextUtils.isEmpty(getAdCallToAction())) {
                btnAction.setText(getAdCallToAction());
                nativeAdView.setCallToActionView(btnAction);
            } else {
                btnAction.setVisibility(View.INVISIBLE);
            }
        }
        if (adMedia != null) {
            // The cover container always gets a MediaView when the slot exists, whatever assets
            // the ad has.
            nativeAdView.setMediaView((MediaView) setCover(adMedia));
        }

        // The ad is attached last, after every asset view has been registered on the wrapper.
        nativeAdView.setNativeAd(nativeAd);

        return nativeAdView;
    }
}
