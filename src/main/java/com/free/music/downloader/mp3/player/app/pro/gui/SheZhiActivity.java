/*
 * Mirrors the music_note flag in a switch. It reads the flag through PreferManager on start and
 * writes each change straight to the default SharedPreferences.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.free.music.downloader.mp3.player.app.pro.util_com.PreferManager;
import com.mp3.player.musicplayer.free.app.R;

/**
 * Settings: the music_note switch, kept in the default SharedPreferences where MainActivity reads
 * it through PreferManager.
 */
public class SheZhiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shezhi);
        findViewById(R.id.app_icon_back).setOnClickListener(v -> onBackPressed());
        Switch musicNote = findViewById(R.id.switch_music_note);
        // The flag defaults to false until it has been saved once.
        musicNote.setChecked(PreferManager.getBoolean("music_note", false));
        // Each toggle is saved at once with apply, which writes in the background, so the screen
        // needs no save step.
        musicNote.setOnCheckedChangeListener((buttonView, isChecked) ->
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("music_note", isChecked).apply());
    }
}
