package com.adsdk.nativead;

import android.content.Context;
import android.view.View;

/**
 * Base for native ads. Subclasses load and render. The listener only gets callbacks until destroy
 * clears it.
 */
public abstract class BaseNative {
    protected Context mContext;

    protected NativeListener listener;

    protected String mAdId;

    public BaseNative(Context context, String adId) {
        this.mContext = context;
        this.mAdId = adId;
    }

    public abstract void loadAd();

    public abstract boolean isAdLoaded();

    public BaseNative setListener(NativeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Subclasses check the listener for null, so callbacks that arrive after destroy are dropped.
     */
    public void destroy() {
        this.listener = null;
    }

    public abstract View render(View view, int clickMode);
}
