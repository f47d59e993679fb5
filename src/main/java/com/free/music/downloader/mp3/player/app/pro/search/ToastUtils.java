/*
 * Shows toasts through ToastCompat with the application context and a custom toast_view layout
 * whose txt view holds the message, so callers need no Activity. Each method catches every
 * Throwable, so a failed inflate or show leaves no toast and raises nothing to the caller.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.mp3.player.musicplayer.free.app.R;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {
    /**
     * The text goes to makeText and again to the custom view. Because setView replaces the default
     * view, what appears on screen is the txt field.
     */
    public static void showShortToast(final String content) {
        try {
            ToastCompat toastCompat = ToastCompat.makeText(FreeApp.getInstance(), content, Toast.LENGTH_SHORT);
            View toastview = LayoutInflater.from(FreeApp.getInstance()).inflate(R.layout.toast_view, null);
            TextView txt_message = toastview.findViewById(R.id.txt);
            txt_message.setText(content);
            toastCompat.setView(toastview);
            toastCompat.show();
        } catch (Throwable t) {
        }
    }

    public static void showLongToast(final String content) {
        try {
            ToastCompat toastCompat = ToastCompat.makeText(FreeApp.getInstance(), content, Toast.LENGTH_LONG);
            View toastview = LayoutInflater.from(FreeApp.getInstance()).inflate(R.layout.toast_view, null);
            TextView txt_message = toastview.findViewById(R.id.txt);
            txt_message.setText(content);
            toastCompat.setView(toastview);
            toastCompat.show();
        } catch (Throwable t) {
        }
    }

    /**
     * Resolves the resource through the application for makeText, then lets setText(int) resolve
     * it again for the custom view. An unknown id throws, is caught, and no toast appears.
     */
    public static void showShortToast(final int resId) {
        try {
            ToastCompat toastCompat = ToastCompat.makeText(FreeApp.getInstance(), FreeApp.getInstance().getText(resId), Toast.LENGTH_SHORT);
            View toastview = LayoutInflater.from(FreeApp.getInstance()).inflate(R.layout.toast_view, null);
            TextView txt_message = toastview.findViewById(R.id.txt);
            txt_message.setText(resId);
            toastCompat.setView(toastview);
            toastCompat.show();
        } catch (Throwable t) {
        }
    }
}
