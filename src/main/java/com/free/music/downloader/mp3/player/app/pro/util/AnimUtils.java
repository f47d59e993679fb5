/*
 * Starts activities with animated transitions. One method uses a fixed pair of slide animation
 * resources; the other, on Lollipop and later, builds a shared-element scene transition from view
 * and name pairs and falls back to the slide below that version.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.mp3.player.musicplayer.free.app.R;

/**
 * 跳转动画相关工具类
 */
public class AnimUtils {

    /**
     * context must be an Activity, or the casts throw ClassCastException;
     * overridePendingTransition comes right after startActivity so that the slide applies to this
     * launch.
     */
    public static void toLeftAnim(Context context, Intent intent) {
        // 无实际作用的位运算
        int shift = 2;
        int zeros = 0;
        while (shift != 0 && (shift & 1) == 0) {
            shift >>>= 1;
            zeros++;
        }
        if (zeros == 0) {
            Log.v("", "");
        }
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.right_to_current, R.anim.curent_to_left);
    }

    @SafeVarargs
    public static void makeSceneTransitionAnimationPair(Context context, Intent intent, Pair<View, String>... pairs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ContextCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pairs).toBundle());
        } else {
            toLeftAnim(context, intent);
        }
    }
}
