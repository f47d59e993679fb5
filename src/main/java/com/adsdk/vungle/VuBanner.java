/*
 * Shows a Vungle banner. loadAd fetches one through Banners if the SDK is initialized, and
 * otherwise reports an error at once. Once the banner can play, show replaces any earlier banner
 * view with a fresh one and puts it alone in the given container. Load results go to the listener,
 * but play events of the view are not forwarded, so a load must succeed before show has anything
 * to display.
 */
package com.adsdk.vungle;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adsdk.banner.BaseBanner;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

public class VuBanner extends BaseBanner {

    /**
     * The view shown last. It is null until a show succeeds, and each later show destroys and
     * replaces it.
     */
    private VungleBanner banner;

    public VuBanner(Activity activity, String adId, int bannerSize) {
        super(activity, adId, bannerSize);

    }

    @Override
    public void loadAd() {
        // Without an initialized SDK no request is made, and onError gets a plain Exception in
        // place of a VungleException.
        if (Vungle.isInitialized()) {
            Banners.loadBanner(adId, AdConfig.AdSize.BANNER, new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    if (listener != null) {
                        listener.onAdLoaded(VuBanner.this);
                    }
                }

                @Override
                public void onError(String id, VungleException exception) {
                    if (listener != null) {
                        listener.onError(VuBanner.this, exception);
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
    public void show(ViewGroup viewGroup) {
        // Does nothing when no banner is cached for this placement, so a show before a successful
        // load has no effect.
        if (Banners.canPlayAd(adId, AdConfig.AdSize.BANNER)) {
            // A new view is fetched on each show, and the one it replaces is destroyed. Its play
            // callbacks are ignored.
            if (banner != null) {
                banner.destroyAd();
            }
            banner = Banners.getBanner(adId, AdConfig.AdSize.BANNER, new PlayAdCallback() {
                @Override
                public void onAdStart(String id) {

                }

                @Override
                public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

                }

                @Override
                public void onError(String id, VungleException exception) {

                }
            });
            // The old view is already destroyed at this point, so a null result leaves the field
            // null and nothing is shown.
            if (banner == null) {
                return;
            }
            if (viewGroup != null) {
                // The view is detached first because a view can have only one parent. The
                // container is then cleared so that the banner is its only child.
                ViewGroup parent = (ViewGroup) banner.getParent();
                if (parent != null) {
                    parent.removeView(banner);
                }
                if (banner.getParent() == null) {
                    viewGroup.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    viewGroup.addView(banner, params);
                }

            }
        }

    }

    @Override
    public void destroy() {
        if (banner != null) {
            banner.destroyAd();
            listener = null;
        }
    }
}
