package com.free.music.downloader.mp3.player.app.pro.gui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.music.downloader.mp3.player.app.pro.data.OnLineMusicListAdapter;
import com.free.music.downloader.mp3.player.app.pro.entity.OnLineListInfo;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.mp3.player.musicplayer.free.app.R;

/**
 * One online song list. The starter hands it in as the JSON of an OnLineListInfo under the "list"
 * extra; without one the list stays empty.
 */
public class TopListDetailActivity extends AppCompatActivity {

    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.lv_music)
    ListView mLvMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_list_detail);
        ButterKnife.bind(this);
        OnLineListInfo info = new Gson().fromJson(getIntent().getStringExtra("list"), OnLineListInfo.class);
        // The adapter reads song_list without a null check.
        if (info != null && info.getSong_list() != null) {
            mLvMusic.setAdapter(new OnLineMusicListAdapter(this, info));
        }
        mSpinKitView.setVisibility(View.GONE);
    }
}
