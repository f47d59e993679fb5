/*
 * Base for native ads: a subclass loads through loadAd, reports results to the listener set by
 * setListener, and render builds the view to show. destroy drops the listener, and subclasses
 * null-check it before each callback. wrap is a helper that puts a container around a view already
 * in a layout.
 */
package com.adsdk.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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

    /**
     * Returns this, so the call can be chained right after construction.
     */
    public BaseNative setListener(NativeListener listener) {
        this.listener = listener;
        return this;
    }

    public void destroy() {
        this.listener = null;
    }

    public abstract View render(View view, int clickMode);

    /**
     * Puts view inside wrapper, and wrapper in view's place in its parent, at its position, both
     * with match-parent size. A detached view is only wrapped.
     */
    protected static void wrap(View view, ViewGroup wrapper) {
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The index is read before removal so that the wrapper takes the exact slot the view held.
        // The view must leave its old parent before the wrapper can add it.
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            wrapper.addView(view, layoutParams);
            parent.addView(wrapper, index, layoutParams);
        } else {
            wrapper.addView(view, layoutParams);
        }
    }
}
