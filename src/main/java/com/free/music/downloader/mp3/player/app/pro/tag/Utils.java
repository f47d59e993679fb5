/*
 * Converts dp and sp sizes to pixels using the display metrics of the given context, and holds a
 * private recursive in-place quicksort.
 */
package com.free.music.downloader.mp3.player.app.pro.tag;

import android.content.Context;
import android.util.Log;

public class Utils {
    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static float dp2px(Context context, float dpValue) {
        // 无实际作用的位运算
        int bits = 0;
        for (int k = 2; k != 0; k >>= 2) {
            if ((k & 1) == 1) {
                bits++;
            }
        }
        if (bits == 0) {
            Log.v("", "");
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a later truncating int cast round to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
        return dpValue * scale + 0.5f;
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static float sp2px(Context context, float spValue) {
        quickSort(new int[]{1,2},0,1);
        // scaledDensity includes the user's font size setting, so text sizes follow it, and this
        // result is not rounded.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale);
    }

    /**
     * Partitions the range around a[low] and then recurses on both sides; a range where low is
     * greater than high is empty and returns at once.
     */
    private static void quickSort(final int[] a, int low, int high) {
        int i, j, temp, t;
        if (low > high) {
            return;
        }
        i = low;
        j = high;
        //temp就是基准位
        temp = a[low];

        while (i < j) {
            //先看右边，依次往左递减
            while (temp <= a[j] && i < j) {
                j--;
            }
            //再看左边，依次往右递增
            while (temp >= a[i] && i < j) {
                i++;
            }
            //如果满足条件则交换
            if (i < j) {
                t = a[j];
                a[j] = a[i];
                a[i] = t;
            }

        }
        //最后将基准为与i和j相等位置的数字交换
        a[low] = a[i];
        a[i] = temp;
        //递归调用左半数组
        quickSort(a, low, j - 1);
        //递归调用右半数组
        quickSort(a, j + 1, high);
    }


}
