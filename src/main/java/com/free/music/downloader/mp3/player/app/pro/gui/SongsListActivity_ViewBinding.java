/*
 * Binds SongsListActivity's annotated fields and its back-icon click to views found under a source
 * view, and undoes that in unbind. The constructor looks up each required view, failing if one is
 * missing, and attaches a debouncing listener that calls onBackPressed. unbind clears the fields
 * and the listener.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

public class SongsListActivity_ViewBinding implements Unbinder {
  private SongsListActivity target;

  private View viewAppIconBack;

  public SongsListActivity_ViewBinding(final SongsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mEmpty = Utils.findRequiredView(source, R.id.empty_ll, "field 'mEmpty'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_icon_back, "method 'onBackPressed'");
    viewAppIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    SongsListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mTitleTv = null;

    viewAppIconBack.setOnClickListener(null);
    viewAppIconBack = null;
  }
}
