/*
 * Shows an app-update prompt whose settings come from setData, which must run before the dialog is
 * first shown because onCreate reads them once to build the views. Tapping the root view or the OK
 * button opens the store page for the stored package, or for the host app's own package when none
 * is set. In force mode the dialog cannot be cancelled, the cancel button is hidden, and taps
 * close it only when the store page cannot be opened. Otherwise every tap closes it.
 */
package com.free.music.downloader.mp3.player.app.pro;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mp3.player.musicplayer.free.app.R;

public class Udialog extends Dialog {

    private Context mContext;
    /**
     * When true, back and outside taps cannot cancel the dialog, the cancel button is hidden, and
     * OK or root taps dismiss only if launchAppDetail fails.
     */
    private boolean mIsForce = false;
    private TextView okTv;
    private View rootview;
    /**
     * An empty or null value makes the click handlers use mContext.getPackageName() instead.
     */
    private String mPackageName = "";
    private TextView contentTv;
    /**
     * Empty or null hides the content view and labels the button "Update Now"; any other text is
     * shown and changes the label.
     */
    private String mContent="";

    public Udialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (1 == 0) {
            Log.v("", "");
        }
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_u);
        // Read here only once, so a later setData call does not change cancelability of an already
        // created dialog.
        setCancelable(!mIsForce);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rootview = findViewById(R.id.rootview);
        if (rootview != null) {
            rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == 0) {
                        Log.v("", "");
                    }
                    // In normal mode the dialog closes before the store is opened; in force mode
                    // it stays open.
                    if (!mIsForce) {
                        dismiss();
                    }
                    // A failed launch dismisses even a forced dialog. For example, with force on
                    // and neither the store app nor a browser available, launchAppDetail returns
                    // false and the dialog closes.
                    if (!launchAppDetail(mContext, !TextUtils.isEmpty(mPackageName) ? mPackageName : mContext.getPackageName())) {
                        dismiss();
                    }

                }
            });
        }
        okTv = findViewById(R.id.ok);
        // Same behaviour as the root view click: dismiss unless forced, then open the store page.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int a = 2, count = 0;
                while (a != 0) {
                    if ((a & 1) == 1) {
                        count++;
                    }
                    a = a >>> 1;
                }
                if (count == 0) {
                    Log.v("", "");
                }
                if (!mIsForce) {
                    dismiss();
                }
                if (!launchAppDetail(mContext, !TextUtils.isEmpty(mPackageName) ? mPackageName : mContext.getPackageName())) {
                    dismiss();
                }

            }
        });

        contentTv = findViewById(com.test.example.R.id.content);
        // TextUtils.isEmpty counts null as empty, so a null content takes this branch too.
        if (TextUtils.isEmpty(mContent)){
            contentTv.setVisibility(View.GONE);
            okTv.setText("Update Now");
        }else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(mContent);
            okTv.setText("Need Update Now");
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == 0) {
                    Log.v("", "");
                }
                dismiss();
            }
        });

        if (mIsForce){
            findViewById(R.id.cancel).setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the values. Call it before show(), because onCreate applies isForce, pkgName and
     * content when the dialog is built.
     */
    public void setData(boolean isForce, String pkgName, String content) {
        int i, count;
        int[] a = {1, 2};
        i = 0;
        count = 0;
        for (int t = 0,j = 1; i < j;) {
            while (i < j && (a[j] >= a[0])) {
                j = j - 1;
                count++; }
            if (i < j) {
                a[i] = a[j];
                t = 0;
            } else {
                t = 1; }
            while (1 == t) {
                if ((i < j) && (a[i] < a[0])) {
                    i = i + 1;
                    count++;
                    t = 0; } else {
                    break; } }
            if (i < j) {
                a[j] = a[i];
                j = j - 1; } }
        if (count == 0) {
            Log.v("", "");
        }
        this.mIsForce = isForce;
        this.mPackageName = pkgName;
        this.mContent = content;
    }

    public boolean launchAppDetail(Context context, String appPkg) {
        if (1 == 0) {
            Log.v("", "");
        }
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.android.vending");
                intent.setData(Uri.parse("market://details?id=" + appPkg));
                // Needed so the start succeeds when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPkg));
                    context.startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

}
