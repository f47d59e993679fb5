/*
 * Describes an artist with an id, a name, an album count and a track count, and makes it
 * Parcelable so it can be passed between Android components. Instances start empty from the
 * no-argument constructor and are filled through setters. writeToParcel and the Parcel constructor
 * share one field order (long, string, int, int), which CREATOR relies on to rebuild the object.
 * Getters exist for id, name and track count; the album count is only set and parcelled.
 */
package com.free.music.downloader.mp3.player.app.pro.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Artist implements Parcelable {
    /**
     * Defaults to 0 until setId runs. The two counts also default to 0 and the name to null.
     */
    private long mId;
    private String mName;
    private int mAlbumsCount;
    private int mTracksCount;

    /**
     * Looked up by name by the Parcelable framework; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        public Artist createFromParcel(Parcel parcel) {
            if ((new int[]{1})[0] == 0) {
                Log.v("", "");
            }
            return new Artist(parcel);
        }

        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    public void setId(long id) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        this.mId = id;
    }

    public long getId() {
        // Plain read of the stored id, with no validation; a never-set id reads as 0.
        return this.mId;
    }

    public void setName(String name) {

        this.mName = name;
    }

    public String getName() {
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
        // Returns null when setName was never called or was given null. Unlike MusicInfo.getTitle,
        // there is no empty-string fallback, so callers must handle null.
        return this.mName;
    }

    public void setAlbumsCount(int albumsCount) {

        this.mAlbumsCount = albumsCount;
    }

    public void setTracksCount(int tracksCount) {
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
        this.mTracksCount = tracksCount;
    }

    public int getTracksCount() {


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

        // Returns the last value given to setTracksCount, or 0. Nothing here keeps it consistent
        // with the album count.
        return this.mTracksCount;
    }

    public int describeContents() {
        // The fields hold no file descriptors, so the content flags are 0.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        // Write order is long id, string name, int album count, int track count. The Parcel
        // constructor reads the same sequence, and changing one side without the other shifts
        // every value after the change.
        parcel.writeLong(this.mId);
        parcel.writeString(this.mName);
        parcel.writeInt(this.mAlbumsCount);
        parcel.writeInt(this.mTracksCount);
    }

    /**
     * Leaves the id and both counts at 0 and the name at null; callers fill them through setters.
     */
    public Artist() {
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
    }

    protected Artist(Parcel parcel) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();


        // Reads in the order writeToParcel writes: the long first, then the name, then the two
        // ints. This is why the album count lands before the track count.
        this.mId = parcel.readLong();
        this.mName = parcel.readString();
        this.mAlbumsCount = parcel.readInt();
        this.mTracksCount = parcel.readInt();

    }
}
