/*
 * Wraps a Google Mobile Ads AdView as a BaseBanner. The constructor picks the ad size from an
 * integer code, sets the unit id and forwards the SDK's AdListener callbacks to the inherited
 * listener. Callers then call loadAd to request an ad and show to move the view into a container.
 * destroy releases the view and drops the listener.
 */
package com.adsdk.admob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.adsdk.banner.BaseBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBanner extends BaseBanner {

    private AdView banner;

    public AdmobBanner(Context context, String idAds, int size) {
        super(context, idAds, size);
        banner = new AdView(context);
        // Codes 1 to 4 map to fixed SDK sizes. Any other value, such as 0 or 5, gets an anchored
        // adaptive size computed from the screen width.
        switch (size) {
            case 1:
                banner.setAdSize(AdSize.BANNER);
                break;
            case 2:
                banner.setAdSize(AdSize.LARGE_BANNER);
                break;
            case 3:
                banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                break;
            case 4:
                banner.setAdSize(AdSize.SMART_BANNER);
                break;
            default:
                // getAdSize casts the inherited context to Activity, so the default branch
                // requires an Activity context.
                banner.setAdSize(getAdSize());
                break;
        }

        banner.setBackgroundColor(Color.TRANSPARENT);
        banner.setAdUnitId(idAds);

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (listener != null) {
                    listener.onAdClicked(AdmobBanner.this);
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onError(AdmobBanner.this, errorCode);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {

            }

            // Opening the ad is reported to the listener as a click, the same callback onAdClicked
            // uses.
            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdClicked(AdmobBanner.this);
                }
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded(AdmobBanner.this);
                }
            }
        });

    }

    @Override
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);
    }

    @Override
    public void show(ViewGroup container) {
        if (container != null) {
            // A view can have only one parent, so the banner is detached from its previous
            // container before it is added to the new one.
            ViewGroup parentBanner = (ViewGroup) banner.getParent();
            if (parentBanner != null) {
                parentBanner.removeView(banner);
            }
            // The container is emptied first, so the banner ends up as its only child; a null
            // container leaves everything unchanged.
            if (banner.getParent() == null) {
                container.removeAllViews();
                container.addView(banner);
            }
        }
    }

    @Override
    public void destroy() {
        banner.destroy();
        // Clearing the listener makes any later SDK callback fall through the null checks above.
        listener = null;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp for the adaptive size; for example, 1080 px at density
        // 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

}
