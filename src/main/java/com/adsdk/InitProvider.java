/*
 * Starts the ad runtime from a content provider, whose onCreate runs during application startup
 * before Application.onCreate. It reads the app's manifest meta-data for registrar class names,
 * blocked class-name prefixes and delay-ad settings. It then passes the registrars and the
 * debuggable flag to AdSdk.initSdk. It serves no data: every query and change method returns null
 * or 0.
 */
package com.adsdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        Context appContext = context.getApplicationContext();
        // Lifecycle callbacks are registered on the Application, so any other context type stops
        // startup here.
        if (!(appContext instanceof Application)) {
            throw new IllegalStateException("init adsdk error");
        }
        Application application = (Application) appContext;
        List<String> platforms = new ArrayList<>();
        boolean test = false;
        try {
            PackageManager manager = application.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            test = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            Bundle meta = info.metaData;
            if (meta != null) {
                List<String> noShowSetting = InterstitialDelayShow.sPackageDontShowDelayAd;
                Set<String> keys = meta.keySet();
                for (String key : keys) {
                    Object value = meta.get(key);
                    // Matched by value: a key whose value is this marker is taken as a registrar
                    // class name, and a key with the second marker as a class-name prefix where
                    // delayed ads are never shown.
                    if ("com.adsdk.ad.platform.Registrar".equals(value)) {
                        platforms.add(key);
                    } else if ("PACKAGE_DONT_SHOW_DELAY_AD".equals(value)) {
                        noShowSetting.add(key);
                    }
                    // These two settings are matched by key, separately from the value checks
                    // above.
                    if ("SHOW_DELAY_AD_MODE".equals(key)) {
                        InterstitialDelayShow.setShowDelayAdMode(value);
                    }
                    if ("SHOW_DELAY_AD_WAIT_SECONDS".equals(key)) {
                        InterstitialDelayShow.setShowDelayAdWaitSeconds(value);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure is rethrown, which stops app startup.
            throw new IllegalStateException("error for get init provider info", e);
        }
        // sTest is set only after the loop, so a wait value that fails to parse is printed rather
        // than thrown, even in debuggable builds.
        InterstitialDelayShow.sTest = test;
        AdSdk.initSdk(application, platforms, test);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
