// Stand-in for Facebook Audience Network's AdComponentFrameLayout: only the members this project
// calls.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdComponentFrameLayout extends FrameLayout {

    public AdComponentFrameLayout(Context context) {
        super(context);
    }
}
