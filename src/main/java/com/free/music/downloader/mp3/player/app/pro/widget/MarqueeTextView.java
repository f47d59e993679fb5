/*
 * A text view that reports itself focused at all times, so a marquee ellipsize mode keeps
 * scrolling its text while another view holds real focus.
 */
package com.free.music.downloader.mp3.player.app.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView{

    /**
     * Only the inflation constructors exist, so the view cannot be built from a Context alone.
     */
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Always report focus so the marquee keeps scrolling
    @Override
    public boolean isFocused()
    {
        int setBits = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                setBits++;
            }
        }
        if (setBits == 0) {
            Log.v("", "");
        }
        return true;
    }
}
