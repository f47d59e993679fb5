/*
 * Starts an endless pulse on a view by scaling both axes together.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimHelper {

    /**
     * Makes the view breathe: it grows a little and shrinks back, without end.
     */
    public static void breathIconScanAnim(View view) {
        // Both scale properties share one animator, so width and height stay in step; 1.08 is 8%
        // growth.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.08f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.08f));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE runs every second cycle back to 1, so one full breath lasts 2000 ms.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
}
