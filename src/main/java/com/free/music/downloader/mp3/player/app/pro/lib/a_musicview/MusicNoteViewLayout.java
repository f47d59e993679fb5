package com.free.music.downloader.mp3.player.app.pro.lib.a_musicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.mp3.player.musicplayer.free.app.R;

/**
 * The strip above the now-playing disc where music notes rise while a song plays.
 */
public class MusicNoteViewLayout extends FrameLayout {

    public MusicNoteViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one note at the bottom. It floats to the top while it fades out, then removes itself.
     */
    public void addMusicNote() {
        int size = AppUtils.dip2px(getContext(), 24);
        final ImageView note = new ImageView(getContext());
        note.setImageResource(R.drawable.icon_music_note);
        addView(note, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        note.animate()
                .translationY(size - getHeight())
                .alpha(0f)
                .setDuration(3000)
                .withEndAction(() -> removeView(note));
    }
}
