/*
 * Abstract banner ad that subclasses make concrete by loading, showing in a container and
 * destroying; the base only stores the context, ad ID and the listener given to setListener, which
 * subclasses call back.
 */
package com.adsdk.banner;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseBanner {

    protected String adId;
    protected Context context;
    protected BannerListener listener;

    public BaseBanner(Context context, String adId, int size) {
        this.context = context;
        this.adId = adId;
    }

    public abstract void loadAd();

    public abstract void show(ViewGroup container);

    public abstract void destroy();

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public String getAdId() {
        return adId;
    }
}
