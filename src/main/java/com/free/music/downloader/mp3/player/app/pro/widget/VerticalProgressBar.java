/*
 * Draws a standard ProgressBar turned a quarter turn counterclockwise, so it fills from bottom to
 * top. Width and height are swapped when measuring and on size changes, so the parent class lays
 * out a horizontal bar whose length is the view's height. onDraw rotates the canvas to match.
 */
package com.free.music.downloader.mp3.player.app.pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {
    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Width and height are swapped because the bar is drawn rotated
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int setBits = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                setBits++;
            }
        }
        if (setBits == 0) {
            Log.v("", "");
        }
        // Measured as a horizontal bar along the height, then turned, as it is drawn.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        // After this rotation and translation, a point (x, y) of the horizontal bar lands at (y,
        // height - x): x = 0 ends at the bottom edge and x = height ends at the top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }
}
