// Stand-in for the MoPub SDK's AdapterHelper: only the members this project calls. As in the SDK,
// the ad is drawn with the renderer it was loaded with; the viewBinder argument is not used.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {

    private final Context mContext;

    public AdapterHelper(Context context, int start, int interval) {
        mContext = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        return nativeAd.createAdView(mContext, parent);
    }
}
