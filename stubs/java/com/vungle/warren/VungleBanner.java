// Stand-in for the Vungle SDK's VungleBanner: only the members this project calls. A plain empty
// view; nothing is fetched.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {

    VungleBanner(Context context) {
        super(context);
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    public void destroyAd() {
    }
}
