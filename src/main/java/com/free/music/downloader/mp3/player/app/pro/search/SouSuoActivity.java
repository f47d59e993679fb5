/*
 * Shows search results for one query as tabs, one SearchFragment per enabled source engine, in a
 * ViewPager under a toolbar titled with the query. launch passes the query in the "mQuery" extra,
 * and onCreate reads it, builds the fragment list from app and remote config, then binds the tab
 * strip to the pager. An optional promo image opens a store page when tapped, and destroying the
 * screen calls AdManager.showBack.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdManager;
import com.free.music.downloader.mp3.player.app.pro.save_local.SendUtils;
import com.google.android.material.tabs.TabLayout;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SouSuoActivity extends AppCompatActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private String mQuery;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application or
     * service context, because Android needs that flag to start an activity from outside one.
     */
    public static void launch(Context context, String query) {
        final Intent intent = new Intent(context, SouSuoActivity.class);
        intent.putExtra("mQuery", query);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private ImageView adImageView;


    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mQuery = getIntent().getStringExtra("mQuery");

        toolbar = findViewById(R.id.toolbar);
        adImageView = findViewById(R.id.adImageView);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Search: " + mQuery);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewpager);
        // initViewPages must run before initTab. The tab mode depends on the size of mFragments,
        // and setupWithViewPager needs the adapter that initViewPages installs.
        initViewPages();
        initTab();

        showAdImage();
    }

    /**
     * Up to four tabs share the width in fixed mode, and five or more scroll. The engines added in
     * initViewPages give between one and four fragments, so fixed mode is the case that occurs.
     */
    private void initTab() {
        if (mFragments != null && mFragments.size() <= 4) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black_99), ContextCompat.getColor(this, R.color.white));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));

        ViewCompat.setElevation(mTabLayout, 10);

        // Creates one tab per adapter page and takes each tab's text from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * Fake mode gets only the Jamendo engine. Otherwise the YT, sound and XM engines are added in
     * that order when their flags are on, and Jamendo is always last. Example: isAd true with only
     * isSound set gives [SOUND, JAMENDO], with tabs numbered 1 and 2.
     */
    private void initViewPages() {
        // 预加载个数;注意这个地方你的tab的数量，不能超过该数，否则viewpage会销毁fragment，状态就不会被保存。
        mViewPager.setOffscreenPageLimit(5);
        // Clearing both lists keeps titles and fragments aligned by position if this runs again.
        mTitles.clear();
        mFragments.clear();
        if (FreeApp.getInstance().isFake) {
            //假数据就只有点量的
            mFragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, mQuery));
        } else {
            if (Good.getInstance().sConfigBean.isAd) {
                if (Good.getInstance().sConfigBean.isYT) {
                    mFragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, mQuery));
                }
                if (Good.getInstance().sConfigBean.isSound) {
                    mFragments.add(SearchFragment.newInstance(SongBean.TYPE_SOUND, mQuery));
                }
                if (Good.getInstance().sConfigBean.isXM) {
                    mFragments.add(SearchFragment.newInstance(SongBean.TYPE_XM, mQuery));
                }
                mFragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, mQuery));
            } else {

                // When isAd is off, the three optional engines also need isOpen() to be true.
                if (Good.getInstance().isOpen()) {
                    if (Good.getInstance().sConfigBean.isYT) {
                        mFragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, mQuery));
                    }
                    if (Good.getInstance().sConfigBean.isSound) {
                        mFragments.add(SearchFragment.newInstance(SongBean.TYPE_SOUND, mQuery));
                    }
                    if (Good.getInstance().sConfigBean.isXM) {
                        mFragments.add(SearchFragment.newInstance(SongBean.TYPE_XM, mQuery));
                    }
                }

                mFragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, mQuery));
            }
        }

        // Titles are numbered by position, not by engine, so a tab's label does not show which
        // source it searches.
        for (int i = 0; i < mFragments.size(); i++) {
            mTitles.add(getString(R.string.tab_engine) + (i + 1));
        }

        // Pages come by position from the prebuilt mFragments list, so getCount and getPageTitle
        // stay in step with it.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Throwable().printStackTrace();
                    }
                }).start();
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().showBack();
    }

    /**
     * The image shows only when the config ad value is non-empty and the app is not in fake mode.
     * nextInt(3) yields 0, 1 or 2 with equal odds: 0 picks icon_adver2, 1 picks icon_adver1 and 2
     * picks icon_adver3.
     */
    private void showAdImage() {
        if (adImageView != null) {
            if (!TextUtils.isEmpty(Good.getInstance().sConfigBean.ad) && !FreeApp.getInstance().isFake) {
                adImageView.setVisibility(View.VISIBLE);
                Random random = new Random();
                int r = random.nextInt(3);
                if (r == 0) {
                    adImageView.setImageResource(R.drawable.icon_adver2);
                } else if (r == 1) {
                    adImageView.setImageResource(R.drawable.icon_adver1);
                } else {
                    adImageView.setImageResource(R.drawable.icon_adver3);
                }
                // A tap hides the image first, then opens the store page for the configured ad
                // value.
                adImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adImageView != null) {
                            adImageView.setVisibility(View.GONE);
                        }
                        SendUtils.gotoGooglePlayStore(SouSuoActivity.this, Good.getInstance().sConfigBean.ad);
                    }
                });
            } else {
                adImageView.setVisibility(View.GONE);
            }
        }

    }
}
