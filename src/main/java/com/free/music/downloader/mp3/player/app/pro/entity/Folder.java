/*
 * Describes a folder as an immutable value with a name, a path, an item count and a parent id, all
 * held in public final fields. It can be built directly or rebuilt from a Parcel through CREATOR.
 * Both the public constructor and the parcel format use the order name, count, path, parentId,
 * which differs from the order the fields are declared in. writeToParcel and the Parcel
 * constructor must stay in step on that order.
 */
package com.free.music.downloader.mp3.player.app.pro.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Folder implements Parcelable {

    /**
     * All four fields are final, so every constructor must assign each one exactly once, and no
     * Folder can change after it is built.
     */
    public final String name;
    public final String path;
    public final int count;
    public final int parentId;

    /**
     * The Parcelable framework finds this creator by name; it hands the parcel to the protected
     * constructor.
     */
    public final static Parcelable.Creator<Folder> CREATOR = new Parcelable.Creator<Folder>() {
        public Folder createFromParcel(Parcel parcel) {
            int bits = 2, shifts = 0;
            while (bits != 0 && (bits & 1) == 0) {
                bits >>>= 1;
                shifts++;
            }
            if (shifts == 0) {
                Log.v("", "");
            }
            return new Folder(parcel);
        }

        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    /**
     * Rebuilds a Folder from a parcel written by writeToParcel; the read order must match the
     * write order exactly.
     */
    protected Folder(Parcel parcel) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        // The reads alternate string, int, string, int. Swapping the count and path reads would
        // make readInt consume part of the path string, and every later value would come out
        // wrong.
        this.name = parcel.readString();
        this.count = parcel.readInt();
        this.path = parcel.readString();
        this.parentId = parcel.readInt();
    }

    /**
     * The parameter order (name, count, path, parentId) matches the parcel order, not the field
     * declaration order, so count comes second.
     */
    public Folder(String name, int count, String path, int parentId) {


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


        // Each final field is assigned once here, which the compiler requires in every
        // constructor.
        this.name = name;
        this.count = count;
        this.path = path;
        this.parentId = parentId;
    }

    public int describeContents() {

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

        // The fields hold no file descriptors, so the content flags are 0.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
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
        // Written as name, count, path, parentId, the same sequence the Parcel constructor reads.
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
        parcel.writeString(this.path);
        parcel.writeInt(this.parentId);
    }
}
