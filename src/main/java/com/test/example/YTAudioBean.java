package com.test.example;

import java.io.Serializable;

/**
 * One playable audio stream of an online song.
 */
public class YTAudioBean implements Serializable {
    public String url;
}
