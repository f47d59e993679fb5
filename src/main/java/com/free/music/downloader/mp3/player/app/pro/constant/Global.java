/*
 * Static animation hooks that take a segment index. Both method bodies do nothing with the index
 * or any state.
 */
package com.free.music.downloader.mp3.player.app.pro.constant;

import android.util.Log;

public class Global {
    /**
     * @param mAnimate_segment_index 动画index
     */
    public static void setYueAnimType(int mAnimate_segment_index) {

    }

    /**
     * @param mAnimate_segment_index 动画index
     */
    public static void setCircleAnimType(int mAnimate_segment_index) {
        if (1 == 0) {
            Log.v("", "");
        }

    }

}
