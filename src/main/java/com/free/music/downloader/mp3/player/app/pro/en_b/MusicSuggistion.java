package com.free.music.downloader.mp3.player.app.pro.en_b;

import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * One search suggestion in the floating search box: just its text.
 */
public class MusicSuggistion implements SearchSuggestion {
    private final String mBody;

    public MusicSuggistion(String body) {
        mBody = body;
    }

    protected MusicSuggistion(Parcel in) {
        mBody = in.readString();
    }

    @Override
    public String getBody() {
        return mBody;
    }

    public static final Creator<MusicSuggistion> CREATOR = new Creator<MusicSuggistion>() {
        @Override
        public MusicSuggistion createFromParcel(Parcel in) {
            return new MusicSuggistion(in);
        }

        @Override
        public MusicSuggistion[] newArray(int size) {
            return new MusicSuggistion[size];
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
