/*
 * Wires an OnLineActivity's search field, tab strip, pager and back button to views found in a
 * source view. The constructor fills the target's fields and sends debounced back-button clicks to
 * onLineMusicClick; unbind nulls those fields, removes that listener, and may run only once.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mp3.player.musicplayer.free.app.R;

public class OnLineActivity_ViewBinding implements Unbinder {
    private OnLineActivity target;
    /**
     * Kept so unbind can remove the listener installed here.
     */
    private View ivBackView;

    public OnLineActivity_ViewBinding(final OnLineActivity target, View source) {
        this.target = target;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onLineMusicClick'");
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLineMusicClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws rather than clearing twice.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        OnLineActivity target = this.target;
        this.target = null;
        target.mEtSearch = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        // The anonymous listener captures the activity, so removing it stops the view from
        // referencing it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
