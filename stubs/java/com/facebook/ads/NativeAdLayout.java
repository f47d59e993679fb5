// Stand-in for Facebook Audience Network's NativeAdLayout: only the members this project calls. A
// plain FrameLayout around the ad's views.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }
}
