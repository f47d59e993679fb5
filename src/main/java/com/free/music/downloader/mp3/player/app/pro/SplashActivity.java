package com.free.music.downloader.mp3.player.app.pro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdk.interstitial.BaseInterstitial;
import com.adsdk.interstitial.InterstitialListener;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdManager;

/**
 * The launcher. It starts the ads with the cached config, asks for a fresh config, and opens
 * MainActivity once that request has ended.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set by MainActivity when the open ad was not loaded yet: it is then shown as soon as it
     * loads.
     */
    public static boolean showOpenDelay;

    private boolean mOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().init(this);
        AdManager.getInstance().loadOpen(this, new InterstitialListener() {
            @Override
            public void onAdLoaded(BaseInterstitial interstitial) {
                if (showOpenDelay) {
                    showOpenDelay = false;
                    AdManager.getInstance().showOpen(null);
                }
            }
        });
        // The search tab shows this native ad; its sticky event reaches the tab when it opens.
        AdManager.getInstance().loadNative(this);
        Good.getInstance().deal(this);
        Good.getInstance().setCallback(new Good.ConfigCallback() {
            @Override
            public void onConfigSuccess() {
                Good.getInstance().deal(SplashActivity.this);
                openMain();
            }

            @Override
            public void onConfigError() {
                openMain();
            }
        });
        try {
            Good.getInstance().getJson();
        } catch (Throwable e) {
            // The config address is one of the hidden strings; without it the cached config stays.
            e.printStackTrace();
            openMain();
        }
    }

    private void openMain() {
        if (mOpened || isFinishing()) {
            return;
        }
        mOpened = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
