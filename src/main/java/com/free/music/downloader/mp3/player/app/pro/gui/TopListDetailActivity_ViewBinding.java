/*
 * Fills a TopListDetailActivity's spinner and song-list fields from its layout and clears them on
 * unbind. findRequiredViewAsType throws if either id is missing or the view has the wrong class,
 * and a second unbind throws IllegalStateException.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mp3.player.musicplayer.free.app.R;

public class TopListDetailActivity_ViewBinding implements Unbinder {
  private TopListDetailActivity target;

  public TopListDetailActivity_ViewBinding(TopListDetailActivity target, View source) {
    this.target = target;

    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    target.mLvMusic = Utils.findRequiredViewAsType(source, R.id.lv_music, "field 'mLvMusic'", ListView.class);
  }

  @Override
  public void unbind() {
    TopListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinKitView = null;
    target.mLvMusic = null;
  }
}
