/*
 * Adapts a Facebook AdView to BaseBanner: the constructor picks the view size and builds one load
 * config whose listener forwards load, error and click events to the BannerListener, and loadAd
 * reuses that config. show moves the view into a given container and destroy releases it and drops
 * the listener.
 */
package com.adsdk.facebook;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.adsdk.banner.BaseBanner;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * 框架对 Facebook Banner 封装类
 */
public class FbBanner extends BaseBanner {

    private AdView banner;
    private AdView.AdViewLoadConfig adConfig;

    public FbBanner(Context context, String adId, int size) {
        super(context, adId, size);
        // size 2 gives a 90-high banner, 3 a 250-high rectangle, and any other value, such as 0 or
        // 1, the 50-high banner.
        if (size == 2) {
            //创建一个高度 90 的横幅
            banner = new AdView(context, adId, AdSize.BANNER_HEIGHT_90);
        } else if (size == 3) {
            //创建一个矩形横幅（MREC）
            banner = new AdView(context, adId, AdSize.RECTANGLE_HEIGHT_250);
        } else {
            //默认创建高度 50 的横幅
            banner = new AdView(context, adId, AdSize.BANNER_HEIGHT_50);
        }
        banner.setBackgroundColor(Color.TRANSPARENT);

        AdListener listener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError message) {
                        // The listener field is read at callback time, so one set after
                        // construction still receives events, and a null one, including after
                        // destroy, drops them.
                        if (FbBanner.this.listener != null) {
                            FbBanner.this.listener.onError(FbBanner.this, message);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (FbBanner.this.listener != null) {
                            FbBanner.this.listener.onAdLoaded(FbBanner.this);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (FbBanner.this.listener != null) {
                            FbBanner.this.listener.onAdClicked(FbBanner.this);
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
        adConfig = banner.buildLoadAdConfig().withAdListener(listener).build();
    }

    @Override
    public void loadAd() {
        banner.loadAd(adConfig);
    }

    @Override
    public void show(ViewGroup container) {
        if (container == null) return;
        // A view can have only one parent, so the banner is first detached from any earlier
        // container; adding it while still attached would make addView throw.
        ViewGroup old = (ViewGroup) banner.getParent();
        if (old != null) {
            old.removeView(banner);
        }
        if (banner.getParent() == null) {
            // The target is emptied before adding, so the banner becomes its only child.
            container.removeAllViews();
            container.addView(banner);
        }
    }

    @Override
    public void destroy() {
        banner.destroy();
        listener = null;
    }
}
