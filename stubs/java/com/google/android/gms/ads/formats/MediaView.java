// Stand-in for the Google Mobile Ads SDK's formats.MediaView: only the members this project calls.
// A plain empty view; no media is fetched.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
