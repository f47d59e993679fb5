/*
 * Base for interstitial ads that can put a loading dialog in front of the show call. Subclasses
 * load the ad and report through the listener. Callers then use showAd, or a loadingShow variant.
 * That variant opens a non-cancellable dialog and dismisses it after a delay on the main thread,
 * and the dismiss listener then calls showAd. Each path ends in showAd, which calls show only when
 * isAdLoaded is true.
 */
package com.adsdk.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adsdk.base.R;
import com.adsdk.interstitial.view.AdLoadingDialog;

public abstract class BaseInterstitial {
    protected InterstitialListener listener;
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread that owns the dialog.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdLoadingDialog dialog;

    protected Activity activity;
    protected String adId;

    public BaseInterstitial(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public abstract void loadAd();

    protected abstract void show();

    public abstract boolean isAdLoaded();

    public abstract void destroy();

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadingShow(Context context) {
        if (context == null) {
            showAd();
            return;
        }
        try {
            // A dialog still on screen means a show is already pending, so returning here stops a
            // second call from stacking another dialog and showing the ad twice.
            if (dialog != null) {
                return;
            }
            if (!isAdLoaded()) {
                // 广告加载失败不显示dialog
                return;
            }
            dialog = new AdLoadingDialog(context, R.style.loadingdialog);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(dialogInterface -> showAd());
            dialog.show();
            mHandler.postDelayed(() -> {
                try {
                    if (dialog != null) {
                        // Dismissing fires the dismiss listener, which calls showAd; clearing the
                        // field afterwards lets the next loadingShow open a new dialog.
                        dialog.dismiss();
                        dialog = null;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }, 1500);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same as above, but with a caller-supplied view and delay. The delay is clamped to 1000..2000
     * ms. Without a context or a view, the ad is shown at once.
     */
    public void loadingShow(Context context, View view, long delayTime) {
        if (context == null || view == null) {
            showAd();
            return;
        }
        try {
            if (!isAdLoaded()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setView(view);
            AlertDialog dialog = builder.create();
            // A transparent window background leaves only the caller's view visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);

            dialog.setCancelable(false);
            dialog.setOnDismissListener(dialogInterface -> showAd());
            dialog.show();
            // Worked clamp: a delay of 500 becomes 1000, 5000 becomes 2000, and 1500 stays 1500.
            // The dialog here is a local variable, independent of the field the other overload
            // checks.
            mHandler.postDelayed(() -> {
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                // 限制加载时间 1s - 2s 加载失败也走
            }, Math.max(1000, Math.min(2000, delayTime)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void showAd() {
        try {
            // Any Throwable from the subclass's show is printed and swallowed, so callers never
            // receive it.
            if (isAdLoaded()) {
                show();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
