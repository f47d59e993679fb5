// Stand-in for Facebook Audience Network's NativeAdViewAttributes: only the members this project
// calls. NativeBannerAdView reads the colours.
package com.facebook.ads;

public class NativeAdViewAttributes {

    int mBackgroundColor;
    int mTitleTextColor;
    int mButtonColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        mButtonColor = color;
        return this;
    }
}
