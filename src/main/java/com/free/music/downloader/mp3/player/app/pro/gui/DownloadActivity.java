/*
 * Shows the songs the app has downloaded in a vertical RecyclerView backed by DownloadAdapter,
 * under a toolbar whose back icon closes the screen, with an optional banner ad below. onCreate
 * inflates the layout, registers with EventBus, builds the list and then calls loadAd. onDestroy
 * unregisters and asks AdManager to show its open ad. Each OnDownloadEvent delivered to onEvent
 * refreshes the list in place.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.banner.BannerListener;
import com.adsdk.banner.BaseBanner;
import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdManager;
import com.free.music.downloader.mp3.player.app.pro.save_local.DownloadAdapter;
import com.free.music.downloader.mp3.player.app.pro.save_local.OnDownloadEvent;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.mp3.player.musicplayer.free.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//下载屏幕
public class DownloadActivity extends AppCompatActivity {
    RecyclerView list;
    /**
     * Created in onCreate after EventBus registration, so it is still null if an event arrives
     * during registration; onEvent checks for that.
     */
    private DownloadAdapter mAdapter;
    ImageView app_icon_back;
    TextView tv_activity_name;
    LinearLayout adFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable throwable = new Throwable();
                throwable.printStackTrace();
            }
        }).start();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactivity_saved);
        // The subscriber is sticky, so EventBus can deliver the last posted OnDownloadEvent during
        // this call, before mAdapter exists.
        EventBus.getDefault().register(this);
        initToolBar();

        // Stays null if the layout has no such view; loadAd and the banner callbacks check for
        // that.
        adFrameLayout = findViewById(R.id.native_ad_container);
        list = findViewById(R.id.list);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        list.setLayoutManager(llm);
        mAdapter = new DownloadAdapter(this);
        // The empty check runs once, at creation, so later download events never show this toast.
        if (mAdapter.getItemCount() == 0) {
            ToastUtils.showLongToast("You do not download songs!");
        }
        list.setAdapter(mAdapter);

        loadAd();
    }

    /**
     * Sets the back icon and the screen title; tapping the icon finishes this activity.
     */
    private void initToolBar() {
        Log.v("", "");
        app_icon_back = findViewById(R.id.app_icon_back);
        app_icon_back.setImageResource(R.mipmap.icon_back);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Downloaded Music");
        app_icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so a destroyed activity stops receiving download
        // events.
        EventBus.getDefault().unregister(this);

        // Leaving this screen asks AdManager to show its open ad, passing null as the argument.
        AdManager.getInstance().showOpen(null);
    }

    /**
     * MAIN delivers the event on the UI thread, which the adapter update requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OnDownloadEvent event) {
        if (mAdapter != null) {
            // Redraws every row instead of a single item, since the event is handled without
            // looking at its contents.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadAd() {
        try {
            if (true) {
                throw new Exception("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }

        // The banner loads only when the container exists, isFake is false and
        // AdManager.isAdEnabled() returns true.
        if (adFrameLayout == null) {
            return;
        }
        if (FreeApp.getInstance().isFake) {
            return;
        }
        if (!AdManager.getInstance().isAdEnabled()) {
            return;
        }

        // A loaded banner makes the container visible and shows itself in it, a click hides the
        // container again, and an error leaves the layout unchanged.
        BannerListener bannerListener = new BannerListener() {
            @Override
            public void onAdLoaded(BaseBanner baseBanner) {
                // The container is checked again because this callback runs later, after the load
                // request.
                if (adFrameLayout == null) {
                    return;
                }
                adFrameLayout.setVisibility(View.VISIBLE);
                baseBanner.show(adFrameLayout);
            }

            @Override
            public void onAdClicked(BaseBanner baseBanner) {
                try {
                    if (true) {
                        throw new Exception("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("", "");
                }
                if (adFrameLayout == null) {
                    return;
                }
                adFrameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(BaseBanner baseBanner, Object o) {
                Log.v("", "");
            }
        };
        // The request passes this activity and the listener to AdManager's down() loader.
        AdManager.getInstance().down().load(this,5, bannerListener);
    }

}
