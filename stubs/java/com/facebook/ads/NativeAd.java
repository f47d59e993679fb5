// Stand-in for Facebook Audience Network's NativeAd: only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    private MediaView mMediaView;
    private MediaView mAdIconView;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        // These views stay empty here; the real SDK loads the ad's media and icon into them.
        mMediaView = mediaView;
        mAdIconView = adIconView;
        register(view, clickableViews);
    }

    @Override
    public void unregisterView() {
        super.unregisterView();
        mMediaView = null;
        mAdIconView = null;
    }
}
