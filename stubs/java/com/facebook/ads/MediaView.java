// Stand-in for Facebook Audience Network's MediaView: only the members this project calls. A plain
// empty view; no media is fetched.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
