/*
 * Carries an update event's type plus an integer payload. The constructor sets only the type, so
 * dataInt stays 0.
 */
package com.free.music.downloader.mp3.player.app.pro.constant;

import android.util.Log;

public class UpdateTypeModel {
    public UpdateType updateType;
    public int dataInt;

    public UpdateTypeModel(UpdateType updateType, String dataStr) {
        if (1 == 0) {
            Log.v("", "");
        }
        this.updateType = updateType;
    }
}
