// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdView: only the members this project
// calls. A plain FrameLayout that keeps the asset views it is given.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnifiedNativeAdView extends FrameLayout {

    private View mIconView;
    private View mHeadlineView;
    private View mBodyView;
    private View mCallToActionView;
    private MediaView mMediaView;
    private UnifiedNativeAd mNativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) {
        mIconView = view;
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public void setMediaView(MediaView view) {
        mMediaView = view;
    }

    /**
     * Puts the ad's texts on the text views set above; that counts as the impression.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        mNativeAd = ad;
        setText(mHeadlineView, ad.getHeadline());
        setText(mBodyView, ad.getBody());
        setText(mCallToActionView, ad.getCallToAction());
        ad.onShown();
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
