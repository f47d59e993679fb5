/*
 * Binds a PlaylistMoreDlg's name text view and attaches debounced click listeners to its rename
 * and delete views. Those listeners call onRenameClick and onDeleteClick. The two clicked views
 * are kept in fields only so unbind can remove their listeners. unbind nulls target first and
 * throws IllegalStateException on a second call.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

public class PlaylistMoreDlg_ViewBinding implements Unbinder {
    private PlaylistMoreDlg target;

    private View view2131296679;

    private View view2131296456;

    public PlaylistMoreDlg_ViewBinding(final PlaylistMoreDlg target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time with a message naming the field or method it was meant
        // for.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rename_tv, "method 'onRenameClick'");
        view2131296679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRenameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onDeleteClick'");
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        PlaylistMoreDlg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;

        // Listeners are removed before the references are dropped so the views no longer reach the
        // dialog through them.
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
    }
}
