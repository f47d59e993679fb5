package com.free.music.downloader.mp3.player.app.pro.save_local;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class SendUtils {

    /**
     * Opens the store page of pkg in the Play Store app, or in the browser when the store app is
     * missing.
     */
    public static void gotoGooglePlayStore(Activity activity, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
