/*
 * Formats a count of seconds as clock text for song durations.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import java.util.Locale;

public class TimeUtils {

    /**
     * 75 gives "01:15", 3725 gives "1:02:05".
     */
    public static String secToTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // Hours appear only from 3600 seconds up; below that, minutes are zero-padded.
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
