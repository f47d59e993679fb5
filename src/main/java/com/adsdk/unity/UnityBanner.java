/*
 * Wraps a Unity Ads BannerView as a BaseBanner. The constructor creates the view with a dynamic
 * size and forwards its load, click and failure events to the listener. loadAd asks the view to
 * load, and show places it as the only child of the given container. destroy releases the view and
 * drops the listener; leaving the application is not reported.
 */
package com.adsdk.unity;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adsdk.banner.BaseBanner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityBanner extends BaseBanner {

    private BannerView banner;

    public UnityBanner(Activity activity, String adId, int bannerSize) {
        super(activity, adId, bannerSize);
        // The size comes from the activity; bannerSize goes only to the base class.
        banner = new BannerView(activity, adId, UnityBannerSize.getDynamicSize(activity));
        banner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                // The listener is read when the event fires, so one set after construction still
                // receives it.
                if (listener != null) {
                    listener.onAdLoaded(UnityBanner.this);
                }
            }

            @Override
            public void onBannerClick(BannerView bannerAdView) {
                if (listener != null) {
                    listener.onAdClicked(UnityBanner.this);
                }
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView,
                                             BannerErrorInfo errorInfo) {
                if (listener != null) {
                    listener.onError(UnityBanner.this, errorInfo);
                }
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerAdView) {
            }
        });
    }

    @Override
    public void loadAd() {
        banner.load();
    }

    @Override
    public void show(ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The banner is first detached from any earlier parent, because a view can have only
            // one parent and adding it elsewhere requires that.
            ViewGroup parent = (ViewGroup) banner.getParent();
            if (parent != null) {
                parent.removeView(banner);
            }
            if (banner.getParent() == null) {
                // Clears the container so that the banner ends up as its only child.
                viewGroup.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                viewGroup.addView(banner, params);
            }

        }
    }

    @Override
    public void destroy() {
        banner.destroy();
        listener = null;
    }
}
