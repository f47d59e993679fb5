/*
 * Describes a playlist with a name, a numeric id and a track count. It extends BaseBean and is
 * Parcelable so it can pass between components. Identity rests on the id alone: equals and
 * hashCode ignore the name and count. The parcel format is one string followed by two ints,
 * written by writeToParcel and read back in the same order by the Parcel constructor that CREATOR
 * calls.
 */
package com.free.music.downloader.mp3.player.app.pro.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.free.music.downloader.mp3.player.app.pro.search.BaseBean;

import java.util.Objects;

public class Playlist extends BaseBean implements Parcelable {

    /**
     * The fields are public and mutable. Because hashCode depends on id, changing id while a
     * Playlist sits in a HashSet or is a HashMap key leaves it in the wrong bucket, so lookups
     * stop finding it.
     */
    public String name;
    public int id;
    public int count;

    /**
     * Found by name by the Parcelable framework; every call ends in the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Playlist> CREATOR = new Parcelable.Creator<Playlist>() {
        public Playlist createFromParcel(Parcel parcel) {
            try {
                throw new Exception("");
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("", "");

                return new Playlist(parcel);
            }
        }

        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    public int describeContents() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");

            return 0;
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }

        // Writes the name, then id, then count; the Parcel constructor must read exactly this
        // sequence.
        parcel.writeString(this.name);
        parcel.writeInt(this.id);
        parcel.writeInt(this.count);

    }

    /**
     * Leaves name null and id and count at 0. Two fresh playlists therefore compare equal, since
     * both ids are 0.
     */
    public Playlist() {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }

    }

    /**
     * Rebuilds a Playlist from data written by writeToParcel.
     */
    protected Playlist(Parcel parcel) {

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

        // Mirrors the write order. Reading an int first would misread the string's encoded length
        // as the id.
        this.name = parcel.readString();
        this.id = parcel.readInt();
        this.count = parcel.readInt();

    }

    public boolean equals(Object o) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Playlist playlist = (Playlist) o;
            // Only the id is compared. Playlists with id 7 named "A" and "B" are equal, so a
            // HashSet keeps whichever was added first.
            return this.id == playlist.id;
        } else {
            return false;
        }
    }

    public int hashCode() {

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
        // Objects.hash with one argument gives 31 + the id's hash; for id 5 that is 31 * 1 + 5 =
        // 36. Using only id keeps the hash consistent with equals.
        return Objects.hash(this.id);
    }
}
