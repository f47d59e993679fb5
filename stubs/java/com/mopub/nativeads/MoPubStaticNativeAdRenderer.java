// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer: only the members this project calls. It
// keeps the ViewBinder that NativeAd renders with.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {

    final ViewBinder mViewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }
}
