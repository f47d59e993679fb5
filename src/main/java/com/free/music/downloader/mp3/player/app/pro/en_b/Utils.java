package com.free.music.downloader.mp3.player.app.pro.en_b;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.google.gson.Gson;

/**
 * The cached remote config, the device's countries, and the one-time referrer flag.
 */
public class Utils {

    private static final String SP = "config_sp";

    /**
     * The config that setConfig cached, or null before the first one.
     */
    public static ConfigBean getConfig() {
        String json = SPUtil.getStringSP(FreeApp.getInstance(), SP, "config");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ConfigBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setConfig(ConfigBean config) {
        SPUtil.saveSP(FreeApp.getInstance(), SP, "config", new Gson().toJson(config));
    }

    /**
     * The country of the network the phone is on.
     */
    public static String getPhoneCountry(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkCountryIso();
    }

    /**
     * The country of the SIM card.
     */
    public static String getSimCountry(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getSimCountryIso();
    }

    /**
     * True until setCanRefer(false), so the referrer is handled once after install.
     */
    public static boolean getCanReferer() {
        return !SPUtil.getBooleanSP(FreeApp.getInstance(), SP, "refer_done");
    }

    public static void setCanRefer(boolean canRefer) {
        SPUtil.saveSP(FreeApp.getInstance(), SP, "refer_done", !canRefer);
    }
}
