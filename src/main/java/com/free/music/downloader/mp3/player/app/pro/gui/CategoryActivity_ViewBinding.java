/*
 * Connects CategoryActivity's annotated view fields and its back-button click to the inflated
 * layout when ButterKnife.bind runs in onCreate, and undoes this in unbind. Each lookup is
 * required, so a missing view or one of the wrong type fails right away with a message naming the
 * field. unbind works only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * The back button is held so that unbind can detach its listener.
   */
  private View view2131296369;

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mEmpty = Utils.findRequiredView(source, R.id.empty_ll, "field 'mEmpty'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_icon_back, "method 'onBackPressed'");
    view2131296369 = view;
    // Rapid repeat clicks are filtered out before onBackPressed runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mTitleTv = null;

    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
