/*
 * Holds album metadata (artist name, album name, numeric id, track count, year and a thumbnail
 * Uri) and lets it pass between Android components as a Parcelable. Callers build it with the
 * no-argument constructor and then fill it through setters. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order when CREATOR rebuilds
 * an instance. Only the album name, id and thumbnail have getters here; artist name, track count
 * and year are only set and parcelled.
 */
package com.free.music.downloader.mp3.player.app.pro.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Album implements Parcelable {
    /**
     * The Parcelable framework finds this field by name to rebuild Album instances, so it must
     * stay public, static, final and called CREATOR.
     */
    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        public Album createFromParcel(Parcel parcel) {
            if ((new int[]{1})[0] == 0) {
                Log.v("", "");
            }
            return new Album(parcel);
        }

        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /**
     * Stays null until setAlbumThumb is called; writeParcelable and readParcelable carry a null
     * Uri through a round trip as null.
     */
    private Uri mAlbumThumb;
    private String mAlbumName;
    /**
     * Defaults to 0, as do mTrackCount and mYear, until the matching setter runs.
     */
    private long mId;
    private String mArtistName;
    private int mTrackCount;
    private int mYear;

    public void setArtistName(String artistName) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        this.mArtistName = artistName;
    }

    public void setAlbumName(String albumName) {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }

        this.mAlbumName = albumName;
    }

    public String getAlbumName() {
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
        return this.mAlbumName;
    }

    public void setId(long id) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        this.mId = id;
    }

    public long getId() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        return this.mId;
    }

    public void setTrackCount(int trackCount) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        this.mTrackCount = trackCount;
    }

    public void setYear(int year) {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }

        this.mYear = year;
    }

    public void setAlbumThumb(Uri albumThumb) {
        int bits = 2, shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }

        this.mAlbumThumb = albumThumb;
    }

    public Uri getAlbumThumb() {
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
        return this.mAlbumThumb;
    }

    public int describeContents() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        // This order is the wire format: two strings, a long, two ints, then the Uri. The Parcel
        // constructor must read in exactly this order, so a new field has to be appended at the
        // same position in both methods.
        parcel.writeString(this.mArtistName);
        parcel.writeString(this.mAlbumName);
        parcel.writeLong(this.mId);
        parcel.writeInt(this.mTrackCount);
        parcel.writeInt(this.mYear);
        // The caller's flags are passed on so the nested Uri is written under the same parcelling
        // flags as the album.
        parcel.writeParcelable(this.mAlbumThumb, flags);

    }

    /**
     * Leaves every field at its default: null strings and Uri, and zero id, track count and year.
     */
    public Album() {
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
     * Reached through CREATOR.createFromParcel; it expects a parcel produced by writeToParcel
     * above.
     */
    protected Album(Parcel parcel) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

        // The reads mirror writeToParcel one for one. Swapping the two string reads would put the
        // album name into the artist name, and reading an int where the long was written would
        // shift every later value.
        this.mArtistName = parcel.readString();
        this.mAlbumName = parcel.readString();
        this.mId = parcel.readLong();
        this.mTrackCount = parcel.readInt();
        this.mYear = parcel.readInt();
        // Uri's class loader is passed so the nested Parcelable can be recreated.
        this.mAlbumThumb = parcel.readParcelable(Uri.class.getClassLoader());

    }

}
