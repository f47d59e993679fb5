package com.test.example;

import java.util.List;

public class YTGetAudios {

    /**
     * Called on the main thread: onSuccess with at least one stream, otherwise onError.
     */
    public interface onAudiosListener {
        void onSuccess(List<YTAudioBean> list);

        void onError();
    }
}
