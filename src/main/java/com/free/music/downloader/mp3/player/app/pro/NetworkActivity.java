/*
 * Shows the network screen; super.onCreate has to run before setContentView so that
 * AppCompatActivity's delegate exists when the layout is installed.
 */
package com.free.music.downloader.mp3.player.app.pro;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mp3.player.musicplayer.free.app.R;

/**
 * Screen that only inflates the activity_network layout.
 */
public class NetworkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int a = 2, count = 0;
        while (a != 0) {
            if ((a & 1) == 1) {
                count++;
            }
            a = a >>> 1;
        }
        if (count == 0) {
            Log.v("", "");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
    }
}
