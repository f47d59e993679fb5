// Stand-in for Facebook Audience Network's AdSettings: only the members this project calls.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {

    /**
     * There is no SDK debugger to turn on.
     */
    public static void turnOnSDKDebugger(Context context) {
    }
}
