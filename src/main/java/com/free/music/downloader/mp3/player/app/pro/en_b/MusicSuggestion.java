/*
 * Wraps the text of one suggestion so the floating search view can show it and restore it.
 * writeToParcel writes the text as a single string, and CREATOR reads it back through the Parcel
 * constructor. If fields are added, the writes and the reads must stay in the same order.
 */
package com.free.music.downloader.mp3.player.app.pro.en_b;

import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * One search suggestion in the floating search box: just its text.
 */
public class MusicSuggestion implements SearchSuggestion {
    private final String mBody;

    public MusicSuggestion(String body) {
        mBody = body;
    }

    protected MusicSuggestion(Parcel in) {
        mBody = in.readString();
    }

    @Override
    public String getBody() {
        return mBody;
    }

    public static final Creator<MusicSuggestion> CREATOR = new Creator<MusicSuggestion>() {
        @Override
        public MusicSuggestion createFromParcel(Parcel in) {
            return new MusicSuggestion(in);
        }

        @Override
        public MusicSuggestion[] newArray(int size) {
            return new MusicSuggestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBody);
    }
}
