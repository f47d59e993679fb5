package com.adsdk.interstitial.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The short wait shown before an interstitial. It holds only a spinning ProgressBar; the theme
 * gives the window its look.
 */
public class AdLoadingDialog extends Dialog {

    public AdLoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
