/*
 * Wires a DeleteSongDlg to its inflated layout and undoes that wiring later. The constructor
 * assigns the dialog's title and content text views directly. It also attaches click listeners to
 * the cancel and accept views that call onCancelClick and onDeleteClick. Those two views are kept
 * in fields only so unbind can detach their listeners. unbind works once: it nulls target first,
 * so a second call throws IllegalStateException.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

public class DeleteSongDlg_ViewBinding implements Unbinder {
    private DeleteSongDlg target;

    private View view2131296401;

    private View view2131296293;

    public DeleteSongDlg_ViewBinding(final DeleteSongDlg target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView, and the message names the field, so a layout change shows up at bind time.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onCancelClick'");
        view2131296401 = view;
        // Clicks go through ButterKnife's debouncing listener, so a rapid double tap calls
        // onCancelClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_tv, "method 'onDeleteClick'");
        view2131296293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        DeleteSongDlg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mContentTv = null;

        // Listeners are removed before the view references are dropped, so the views stop holding
        // the anonymous listeners that point back to the dialog.
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296293.setOnClickListener(null);
        view2131296293 = null;
    }
}
