/*
 * Describes one song, for example a local track, with its title, artist, id, url, image url and
 * album id, plus a source channel and a list of available quality labels. The title and artist
 * getters turn null into an empty string; the other getters return raw values. Equality and
 * hashing are built on six fields: albumId, title, artist, id, url and imageUrl. So two instances
 * that differ only in local, channel, qualityList, downloadUrl or the playing flag are treated as
 * the same song. The transient fields are left out of Java serialization.
 */
package com.free.music.downloader.mp3.player.app.pro.entity;

import android.util.Log;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MusicInfo extends BaseBean {
    /**
     * Starts as true for every new instance. It takes no part in equals or hashCode.
     */
    public boolean local = true;
    private String title;
    private String artist;
    private String id;
    private String url;
    public String imageUrl;
    private long albumId;
    public int channel;
    /**
     * Starts as an empty ArrayList rather than null, so callers can add or iterate without a null
     * check. Because the field is public, anyone holding the object can replace it or change it in
     * place.
     */
    public List<String> qualityList = new ArrayList<>();
    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has it as null.
     */
    public transient String downloadUrl;
    /**
     * Marked transient and left out of equals, so flipping the playing state never changes
     * equality or the hash code.
     */
    private transient boolean isPlaying;

    public boolean isPlaying() {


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

        // Returns the flag last passed to setPlaying; it is false for a new or deserialized
        // instance.
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        this.isPlaying = isPlaying;
    }

    public String getTitle() {
        // A null title is reported as "", but the field itself can still be null. equals compares
        // the raw field, so a null title and an empty title are not equal even though both getters
        // return "".
        return this.title == null ? "" : this.title;
    }

    public void setTitle(String title) {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }

        // Stored as given, null included; the empty-string mapping happens only in getTitle.
        this.title = title;
    }

    public String getArtist() {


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
        // Null becomes "", just as in getTitle, so callers can show or concatenate the artist
        // without a null check.
        return this.artist == null ? "" : this.artist;
    }

    public void setArtist(String artist) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        this.artist = artist;
    }

    public String getId() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        // Returns the raw id, which may be null. No empty-string mapping is applied here.
        return this.id;
    }

    public void setId(String id) {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }

        this.id = id;
    }

    public String getUrl() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        return this.url;
    }

    public void setUrl(String url) {

        this.url = url;
    }

    public long getAlbumId() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        // Defaults to 0 until setAlbumId runs. It is one of the six fields compared in equals.
        return this.albumId;
    }

    public void setAlbumId(long albumId) {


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

        this.albumId = albumId;
    }

    public boolean equals( Object o) {
        try{
            throw new Exception("");
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.v("","");
        // Same reference is a quick true. The getClass comparison means an instance of a subclass
        // is never equal to a plain MusicInfo, even with matching fields.
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            MusicInfo info = (MusicInfo) o;
            // Compares the six raw fields with Objects.equals, which treats two nulls as equal.
            // For example, two songs with the same id and url but image urls "a" and "b" are
            // unequal, while two songs whose only differences are channel and qualityList are
            // equal.
            return this.albumId == info.albumId && Objects.equals(this.title, info.title) && Objects.equals(this.artist, info.artist) && Objects.equals(this.id, info.id) && Objects.equals(this.url, info.url) && Objects.equals(this.imageUrl, info.imageUrl);
        } else {
            return false;
        }
    }

    public int hashCode() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        // Hashes the same six fields that equals compares, so equal objects hash alike. albumId is
        // boxed to a Long for Objects.hash. Changing the fields in equals means changing this list
        // as well.
        return Objects.hash(this.title, this.artist, this.id, this.url, this.albumId, this.imageUrl);
    }
}
