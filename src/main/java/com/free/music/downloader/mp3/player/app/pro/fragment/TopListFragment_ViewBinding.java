/*
 * Binds TopListFragment's views in the Butter Knife style. The constructor finds the see-all text
 * view, the spinner and the hot-music list in the source view and stores them in the fragment's
 * fields. It also routes see-all clicks to topListClick through a debouncing listener. unbind
 * clears the fields and the listener, and it can succeed only once for each binding.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mp3.player.musicplayer.free.app.R;

public class TopListFragment_ViewBinding implements Unbinder {
  private TopListFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been nulled.
   */
  private View seeAllView;

  public TopListFragment_ViewBinding(final TopListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'mTvSeeAll' and method 'topListClick'");
    target.mTvSeeAll = Utils.castView(view, R.id.tv_see_all, "field 'mTvSeeAll'", TextView.class);
    seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.topListClick(clicked);
      }
    });
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    target.mLvHotMusic = Utils.findRequiredViewAsType(source, R.id.lv_hot_music, "field 'mLvHotMusic'", ListView.class);
  }

  @Override
  public void unbind() {
    TopListFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSeeAll = null;
    target.mSpinKitView = null;
    target.mLvHotMusic = null;

    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
