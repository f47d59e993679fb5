/*
 * Maps each of the eight tapped labels to its key, reads that list's JSON from this screen's own
 * extras, and passes it to TopListDetailActivity as the "list" extra. The only state is the
 * intent, and the click handler is wired by ButterKnife.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mp3.player.musicplayer.free.app.R;

/**
 * Eight list tabs. The starter hands in each list as OnLineListInfo JSON under the tab's key (new,
 * hot, pop, us, old, love, movie, net); a tap opens that list in TopListDetailActivity.
 */
public class TopListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_list);
        // bind runs after setContentView, so the labels exist when the @OnClick handler is
        // attached.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_list_new, R.id.tv_list_hot, R.id.tv_list_pop, R.id.tv_list_us,
            R.id.tv_list_old, R.id.tv_list_love, R.id.tv_list_movie, R.id.tv_list_net})
    void allListClick(View v) {
        String key;
        switch (v.getId()) {
            case R.id.tv_list_new:
                key = "new";
                break;
            case R.id.tv_list_hot:
                key = "hot";
                break;
            case R.id.tv_list_pop:
                key = "pop";
                break;
            case R.id.tv_list_us:
                key = "us";
                break;
            case R.id.tv_list_old:
                key = "old";
                break;
            case R.id.tv_list_love:
                key = "love";
                break;
            case R.id.tv_list_movie:
                key = "movie";
                break;
            case R.id.tv_list_net:
                key = "net";
                break;
            // Any other view id returns without starting a screen.
            default:
                return;
        }
        Intent in = new Intent(this, TopListDetailActivity.class);
        // For example, tapping tv_list_pop forwards the "pop" extra. A missing key forwards null,
        // and the detail screen then shows an empty list.
        in.putExtra("list", getIntent().getStringExtra(key));
        startActivity(in);
    }
}
