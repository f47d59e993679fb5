/*
 * Shows the installed version name, read from the PackageManager for the app's own package. The
 * back icon acts like the system back button.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mp3.player.musicplayer.free.app.R;

/**
 * About: the app's name and version.
 */
public class GuanYuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        findViewById(R.id.app_icon_back).setOnClickListener(v -> onBackPressed());
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, an empty version is formatted into the text instead of
            // the screen failing.
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version, version));
    }
}
