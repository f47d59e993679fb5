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
    private View ivBackView;

    public OnLineActivity_ViewBinding(OnLineActivity onLineActivity, View view) {
        this.target = onLineActivity;
        // Throws if the view is missing or of another type.
        onLineActivity.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        onLineActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        onLineActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'onLineMusicClick'");
        this.ivBackView = findRequiredView;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onLineActivity.onLineMusicClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, so callers must unbind exactly once.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        OnLineActivity target2 = this.target;
        this.target = null;
        target2.mEtSearch = null;
        target2.mTabLayout = null;
        target2.mViewPager = null;
        // The click listener captures the activity, so it is detached here to stop the back view
        // keeping the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
