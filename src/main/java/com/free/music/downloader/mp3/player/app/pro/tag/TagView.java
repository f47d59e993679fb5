// Stand-in for AndroidTagView's TagView, which this project keeps in its own tag package: only the
// members this project calls.
package com.free.music.downloader.mp3.player.app.pro.tag;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mp3.player.musicplayer.free.app.R;

/**
 * One hot tag: its text on a coloured block.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        int horizontal = (int) Utils.dp2px(context, 10);
        int vertical = (int) Utils.dp2px(context, 5);
        setPadding(horizontal, vertical, horizontal, vertical);
        setSingleLine(true);
        setTextSize(14);
        setTextColor(Color.WHITE);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        setText(text);
    }
}
