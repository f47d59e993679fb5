// Stand-in for Facebook Audience Network's NativeAdLayout: only the members this project calls. A
// plain FrameLayout around the ad's views.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.api.AdComponentFrameLayout;

public class NativeAdLayout extends AdComponentFrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }
}
