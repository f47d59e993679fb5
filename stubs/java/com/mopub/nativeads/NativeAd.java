// Stand-in for the MoPub SDK's NativeAd: only the members this project calls. A plain text ad built
// here; nothing is fetched.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MoPubStaticNativeAdRenderer mRenderer;
    private MoPubNativeEventListener mListener;

    NativeAd(MoPubStaticNativeAdRenderer renderer) {
        mRenderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mListener = null;
    }

    /**
     * Inflates the renderer's layout and puts the ad's texts on it. Being shown counts as the
     * impression.
     */
    View createAdView(Context context, ViewGroup parent) {
        ViewBinder binder = mRenderer.mViewBinder;
        View view = LayoutInflater.from(context).inflate(binder.mLayoutId, parent, false);
        setText(view, binder.mTitleId, "Test Ad");
        setText(view, binder.mTextId, "A stand-in ad: nothing was fetched.");
        setText(view, binder.mCallToActionId, "Open");
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onImpression(view);
            }
        });
        return view;
    }

    private static void setText(View view, int id, String text) {
        View target = id != 0 ? view.findViewById(id) : null;
        if (target instanceof TextView) {
            ((TextView) target).setText(text);
        }
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
