package com.free.music.downloader.mp3.player.app.pro.gui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mp3.player.musicplayer.free.app.R;

/**
 * Help: a short text on how to use the app.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.app_icon_back).setOnClickListener(v -> onBackPressed());
    }
}
