// Stand-in for Facebook Audience Network's NativeBannerAd: only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    private MediaView mAdIconView;

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        // The icon view is only kept; unlike the SDK's, it gets no icon.
        mAdIconView = adIconView;
        register(view, clickableViews);
    }

    @Override
    public void unregisterView() {
        super.unregisterView();
        mAdIconView = null;
    }
}
