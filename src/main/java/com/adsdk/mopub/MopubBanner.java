/*
 * Adapts a MoPub banner view to BaseBanner. The constructor creates the view, picks its height
 * from size, and forwards loaded, failed and clicked events to the listener. loadAd requests an
 * ad, show moves the view into a container, and destroy releases it.
 */
package com.adsdk.mopub;

import android.content.Context;
import android.view.ViewGroup;

import com.adsdk.banner.BaseBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MopubBanner extends BaseBanner {

    private MoPubView banner;

    public MopubBanner(Context context, String adId, int size) {
        super(context, adId, size);
        banner = new MoPubView(context);
        banner.setAdUnitId(adId);
        // Size 2 gives HEIGHT_90 and size 3 gives HEIGHT_250; 0, 1 or any other value falls back
        // to HEIGHT_50.
        switch (size) {
            case 2:
                banner.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90);
                break;
            case 3:
                banner.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
                break;
            default:
                banner.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                break;
        }
        banner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView moPubView) {
                // The null check matters because the listener may not be set yet, and destroy
                // clears it so late callbacks are dropped.
                if (listener != null) {
                    listener.onAdLoaded(MopubBanner.this);
                }
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode errorCode) {
                if (listener != null) {
                    listener.onError(MopubBanner.this, errorCode);
                }
            }

            @Override
            public void onBannerClicked(MoPubView moPubView) {
                if (listener != null) {
                    listener.onAdClicked(MopubBanner.this);
                }
            }

            @Override
            public void onBannerExpanded(MoPubView moPubView) {

            }

            @Override
            public void onBannerCollapsed(MoPubView moPubView) {

            }
        });
    }

    @Override
    public void loadAd() {
        banner.loadAd();
    }

    @Override
    public void show(ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The view must leave any previous parent first, because Android won't add a view that
            // already has a parent; the target is then cleared so it holds only the banner.
            ViewGroup parent = (ViewGroup) banner.getParent();
            if (parent != null) {
                parent.removeView(banner);
            }
            if (banner.getParent() == null) {
                viewGroup.removeAllViews();
                viewGroup.addView(banner);
            }
        }
    }

    @Override
    public void destroy() {
        banner.destroy();
        listener = null;
    }
}
