// Stand-in for Unity Ads' UnityBannerSize: only the members this project calls.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {

    private final int mWidth;
    private final int mHeight;

    private UnityBannerSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * The standard 320x50 banner.
     */
    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize(320, 50);
    }
}
