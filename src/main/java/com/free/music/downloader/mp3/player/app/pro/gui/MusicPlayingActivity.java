package com.free.music.downloader.mp3.player.app.pro.gui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.free.music.downloader.mp3.player.app.pro.fragment.PlayFragment;
import com.mp3.player.musicplayer.free.app.R;

/**
 * The playing screen. It takes no extras: PlayFragment shows whatever the service plays.
 */
public class MusicPlayingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_playing);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new PlayFragment())
                    .commit();
        }
    }
}
