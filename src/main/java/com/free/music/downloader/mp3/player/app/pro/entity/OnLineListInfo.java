/*
 * Maps an online song-list payload: an outer list of SongListBean entries, each holding big and
 * small picture urls, a song id, a title and an author. Both classes expose only getters and
 * declare no setters or constructors. Unless something outside fills the fields directly, every
 * value stays null. The underscore field names are kept as they are in the getter names.
 */
package com.free.music.downloader.mp3.player.app.pro.entity;

import android.util.Log;

import java.util.List;

public class OnLineListInfo {

    /**
     * No default list is created, so this is null until filled; callers must null-check before
     * iterating.
     */
    private List<SongListBean> song_list;

    public List<SongListBean> getSong_list() {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }
        // Returns the stored list itself, not a copy, so changes made by the caller are visible
        // through this object.
        return song_list;
    }

    /**
     * Declared static, so an entry can be created on its own without an enclosing OnLineListInfo
     * instance.
     */
    public static class SongListBean {

        /**
         * Each of the five fields stays null unless populated; the getters pass null straight
         * through.
         */
        private String pic_big;
        private String pic_small;
        private String song_id;
        private String title;
        private String author;

        public String getPic_big() {
            if ((new int[]{1})[0] == 0) {
                Log.v("", "");
            }
            // Raw return of the big picture url, with no fallback when it is null.
            return pic_big;
        }

        public String getPic_small() {
            int bits = 2, ones = 0;
            while (bits != 0) {
                if ((bits & 1) == 1) {
                    ones++;
                }
                bits >>= 2;
            }
            if (ones == 0) {
                Log.v("", "");
            }
            // Raw return of the small picture url; nothing falls back to pic_big when this one is
            // null.
            return pic_small;
        }

        /**
         * Returns the id text unchanged. No trimming or null-to-empty mapping is done, unlike
         * MusicInfo's getters.
         */
        public String getSong_id() {


            int[] values = {1, 2};
            int low = 0, high = 1, pivot = values[low], steps = 0;
            while (low < high) {
                for (; low < high && values[high] >= pivot; high--) {
                    steps++;
                }
                boolean scanLow;
                if (low < high) {
                    values[low] = values[high];
                    scanLow = false;
                } else {
                    scanLow = true;
                }
                while (true) {
                    if (scanLow) {
                        if (low < high && values[low] < pivot) {
                            steps++;
                            scanLow = false;
                            continue;
                        }
                        if (low < high) {
                            values[high] = values[low];
                            high--;
                        }
                        break;
                    }
                    low++;
                    scanLow = true;
                }
            }
            if (steps == 0) {
                Log.v("", "");
            }

            return song_id;
        }

        public String getTitle() {


            int[] values = {1, 2};
            int low = 0, high = 1, pivot = values[low], steps = 0;
            while (low < high) {
                for (; low < high && values[high] >= pivot; high--) {
                    steps++;
                }
                boolean scanLow;
                if (low < high) {
                    values[low] = values[high];
                    scanLow = false;
                } else {
                    scanLow = true;
                }
                while (true) {
                    if (scanLow) {
                        if (low < high && values[low] < pivot) {
                            steps++;
                            scanLow = false;
                            continue;
                        }
                        if (low < high) {
                            values[high] = values[low];
                            high--;
                        }
                        break;
                    }
                    low++;
                    scanLow = true;
                }
            }
            if (steps == 0) {
                Log.v("", "");
            }
            // Returns the title as stored, possibly null. This differs from MusicInfo.getTitle,
            // which maps null to "".
            return title;
        }

        public String getAuthor() {
            if ((new int[]{1})[0] == 0) {
                Log.v("", "");
            }
            // Raw return, null included; callers that display the author need their own fallback.
            return author;
        }
    }
}
