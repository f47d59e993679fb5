// Stand-in for the Facebook SDK's AppEventsLogger: only the members this project calls. Nothing is
// sent; every logged event is kept in LOGGED_EVENTS.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {

    /**
     * Event name and parameters of each logEvent call, oldest first.
     */
    public static final List<Pair<String, Bundle>> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        LOGGED_EVENTS.add(new Pair<>(eventName, parameters));
    }
}
