/*
 * Wires eight list-entry views of a TopListActivity layout to the activity's single allListClick
 * handler, then detaches them again. The constructor looks up each required view by id and keeps
 * it in a field. It then installs a debouncing click listener on each view that forwards the
 * clicked view, so the activity can tell the entries apart. unbind may run only once after
 * construction: it clears the target and every listener, so the views stop referring to the
 * activity.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

public class TopListActivity_ViewBinding implements Unbinder {
  private TopListActivity target;

  /**
   * Each view field exists only so unbind can later remove that view's listener; the activity
   * itself never receives these views.
   */
  private View tvListNewView;

  private View tvListHotView;

  private View tvListPopView;

  private View tvListUsView;

  private View tvListOldView;

  private View tvListLoveView;

  private View tvListMovieView;

  private View tvListNetView;

  public TopListActivity_ViewBinding(final TopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, naming the id and the
    // description string, so a renamed id fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_list_new, "method 'allListClick'");
    tvListNewView = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap reaches allListClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the one shared handler branch on which of the eight
        // entries was tapped.
        target.allListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_hot, "method 'allListClick'");
    tvListHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_pop, "method 'allListClick'");
    tvListPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_us, "method 'allListClick'");
    tvListUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_old, "method 'allListClick'");
    tvListOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_love, "method 'allListClick'");
    tvListLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_movie, "method 'allListClick'");
    tvListMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_net, "method 'allListClick'");
    tvListNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allListClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind throws
    // IllegalStateException instead of touching views that were already cleared.
    TopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops that anonymous listener's captured reference to the activity;
    // nulling the field releases the view from this binding.
    tvListNewView.setOnClickListener(null);
    tvListNewView = null;
    tvListHotView.setOnClickListener(null);
    tvListHotView = null;
    tvListPopView.setOnClickListener(null);
    tvListPopView = null;
    tvListUsView.setOnClickListener(null);
    tvListUsView = null;
    tvListOldView.setOnClickListener(null);
    tvListOldView = null;
    tvListLoveView.setOnClickListener(null);
    tvListLoveView = null;
    tvListMovieView.setOnClickListener(null);
    tvListMovieView = null;
    tvListNetView.setOnClickListener(null);
    tvListNetView = null;
  }
}
