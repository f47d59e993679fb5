// Stand-in for the MoPub SDK's MoPubNative: only the members this project calls. No network.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubNative {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final MoPubNativeNetworkListener mListener;
    private MoPubStaticNativeAdRenderer mRenderer;
    private boolean mDestroyed;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        mRenderer = renderer;
    }

    /**
     * An empty ad unit id fails; any other id gives an ad drawn with the registered renderer.
     */
    public void makeRequest() {
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(mAdUnitId)) {
                mListener.onNativeFail(NativeErrorCode.INVALID_REQUEST_URL);
            } else {
                mListener.onNativeLoad(new NativeAd(mRenderer));
            }
        });
    }

    /**
     * A request still pending reports nothing after this.
     */
    public void destroy() {
        mDestroyed = true;
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
