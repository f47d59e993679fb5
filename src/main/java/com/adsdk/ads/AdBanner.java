package com.adsdk.ads;

import android.app.Activity;

import com.adsdk.AdSdk;
import com.adsdk.banner.BannerListener;
import com.adsdk.banner.BaseBanner;
import com.adsdk.iinterface.IPlatformRegistrar;
import com.adsdk.model.AdObj;
import com.adsdk.model.AdWrapper;

import java.util.List;
import java.util.Map;

/**
 * Banner wrapper
 */

public class AdBanner extends AdObj {

    private BaseBanner baseBanner = null;
    private BaseBanner tmpBanner;
    private int mIndex = 0;

    public AdBanner(List<AdWrapper> adWrappers,
                    Map<String, IPlatformRegistrar> namedRegistrar,
                    boolean testMode) {
        super(adWrappers, namedRegistrar, testMode);
    }

    private void initLoad() {
        mIndex = 0;
        release();
    }

    /**
     * loads a banner, or reports the already loaded one
     * @param context activity to load with
     * @param adSize banner size
     */
    public void load(final Activity context, final int adSize, final BannerListener listener){
        // When the SDK is disabled, load returns without any listener callback.
        if (AdSdk.isDisabled()) {
            return;
        }
        // A banner that is already held is handed to the new listener without reloading; release()
        // must run first to fetch a fresh one.
        if (baseBanner != null) {
            if (listener != null) {
                listener.onAdLoaded(baseBanner);
            }
            return;
        }

        // do a init adload
        initLoad();
        loadInternal(context, adSize, listener);

    }

    private void loadInternal(final Activity context, final int adSize, final BannerListener listener){
        // Past the last platform, or with an empty list, loading stops and no listener callback
        // fires.
        if (mIndex > mList.size() - 1) {
            return;
        }
        loadBanner(context, mList.get(mIndex).platform, mList.get(mIndex).adId, adSize, new BannerListener() {
            @Override
            public void onAdLoaded(BaseBanner baseBanner) {
                log("onAdLoaded");
                // A repeated load report for the banner already held is ignored, so the caller
                // hears about it once.
                if (AdBanner.this.baseBanner == baseBanner) {
                    return;
                }
                AdBanner.this.baseBanner = baseBanner;
                tmpBanner = null;
                if (listener != null)
                    listener.onAdLoaded(baseBanner);
            }

            @Override
            public void onAdClicked(BaseBanner baseBanner) {
                log("onAdClicked");
            }

            @Override
            public void onError(BaseBanner baseBanner,Object error) {
                log("onError: " + error);
                // The failed banner is destroyed even when its error is stale and does not advance
                // the index. A held banner that fails is dropped, so a later load fetches anew.
                baseBanner.destroy();
                if (AdBanner.this.baseBanner == baseBanner) {
                    AdBanner.this.baseBanner = null;
                }
                // only advance when the error belongs to the platform currently being tried
                if (mIndex >= mList.size() || !mList.get(mIndex).adId.equals(baseBanner.getAdId())) {
                    return;
                }
                tmpBanner = null;
                mIndex++;
                if (mIndex < mList.size()) {
                    loadInternal(context, adSize, listener);
                }
            }
        });
    }

    /**
     * release all ads
     */
    public void release(){
        if (baseBanner != null) {
            baseBanner.destroy();
            baseBanner = null;
        }
    }

    @Override
    protected String type() {
        return "AdBanner";
    }
}
