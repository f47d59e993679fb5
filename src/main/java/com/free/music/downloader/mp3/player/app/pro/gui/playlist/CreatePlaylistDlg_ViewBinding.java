/*
 * Binds the name field, title and accept button into a CreatePlaylistDlg. It routes clicks on the
 * accept and cancel buttons to onAcceptClick and onCancelClick through debouncing listeners. The
 * accept view goes both into the dialog's acceptTv field and into a field here for removing its
 * listener later; the cancel view is kept only here. unbind may run once: it nulls the dialog's
 * fields and detaches both listeners.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

public class CreatePlaylistDlg_ViewBinding implements Unbinder {
  private CreatePlaylistDlg target;

  private View acceptTvView;

  private View cancelTvView;

  public CreatePlaylistDlg_ViewBinding(final CreatePlaylistDlg target, View source) {
    this.target = target;

    View view;
    target.input = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click binding, so the error text names both;
    // castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.accept_tv, "field 'acceptTv' and method 'onAcceptClick'");
    target.acceptTv = Utils.castView(view, R.id.accept_tv, "field 'acceptTv'", TextView.class);
    acceptTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onCancelClick'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePlaylistDlg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.titleTv = null;
    target.acceptTv = null;

    // Detaching the listeners releases their captured references to the dialog after its fields
    // are cleared.
    acceptTvView.setOnClickListener(null);
    acceptTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
