/*
 * Binds MainActivity's views once its layout is inflated. Each required view is looked up by id,
 * cast to its field's type and stored on the target. The four clickable views share one listener
 * that forwards to onViewClick. unbind undoes all of this by nulling the target's fields and
 * detaching the listeners, and it may run only once for each binding.
 */
package com.free.music.downloader.mp3.player.app.pro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

/**
 * Fills MainActivity's view fields from the layout and wires the three tabs and the menu icon to
 * onViewClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means this binding was already released.
   */
  private MainActivity target;

  /**
   * These four views are kept so unbind can detach their listeners, including the menu icon, which
   * has no field on the target.
   */
  private View viewSearch;
  private View viewLocal;
  private View viewDownloaded;
  private View viewMenu;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One shared instance serves all four clickable views, so onViewClick must tell them apart by
    // the view it is given.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    // findRequiredView throws when the id is missing from the layout, and this description goes
    // into that error's message.
    viewDownloaded = Utils.findRequiredView(source, R.id.bar_downloaded, "field 'mDownloadTab' and method 'onViewClick'");
    target.mDownloadTab = Utils.castView(viewDownloaded, R.id.bar_downloaded, "field 'mDownloadTab'", TextView.class);
    viewDownloaded.setOnClickListener(click);
    viewLocal = Utils.findRequiredView(source, R.id.bar_local_music, "field 'mLocalTab' and method 'onViewClick'");
    target.mLocalTab = Utils.castView(viewLocal, R.id.bar_local_music, "field 'mLocalTab'", TextView.class);
    viewLocal.setOnClickListener(click);
    viewSearch = Utils.findRequiredView(source, R.id.bar_search, "field 'mSearchTab' and method 'onViewClick'");
    target.mSearchTab = Utils.castView(viewSearch, R.id.bar_search, "field 'mSearchTab'", TextView.class);
    viewSearch.setOnClickListener(click);
    target.mSlideMenuRv = Utils.findRequiredViewAsType(source, R.id.slide_menu_rv, "field 'mSlideMenuRv'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mTitleTv'", TextView.class);
    // The menu icon is looked up only to attach the click listener; MainActivity keeps no field
    // for it.
    viewMenu = Utils.findRequiredView(source, R.id.home_menu_iv, "method 'onViewClick'");
    viewMenu.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadTab = null;
    target.mLocalTab = null;
    target.mSearchTab = null;
    target.mSlideMenuRv = null;
    target.mTitleTv = null;

    viewDownloaded.setOnClickListener(null);
    viewDownloaded = null;
    viewLocal.setOnClickListener(null);
    viewLocal = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
