package com.free.music.downloader.mp3.player.app.pro.gui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.downloader.mp3.player.app.pro.fragment.RecommendFragment;
import com.free.music.downloader.mp3.player.app.pro.fragment.TopListFragment;
import com.mp3.player.musicplayer.free.app.R;

/**
 * Online music: a search field over two pages, Recommend and Top List. The Top List page gets
 * this screen's extras (the lists as OnLineListInfo JSON) as its arguments.
 */
public class OnLineActivity extends AppCompatActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        ButterKnife.bind(this);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new RecommendFragment();
                }
                TopListFragment fragment = new TopListFragment();
                fragment.setArguments(getIntent().getExtras());
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_recommend : R.string.tab_top_list);
            }
        });
        // The strip takes its titles from the adapter, so the adapter is set first.
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick(R.id.iv_back)
    void onLineMusicClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
