// Stand-in for the Vungle SDK's AdConfig: only the members this project calls.
package com.vungle.warren;

public class AdConfig {

    private AdSize mAdSize;
    private boolean mMuted;

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setMuted(boolean muted) {
        mMuted = muted;
    }

    public enum AdSize {
        BANNER,
        VUNGLE_MREC
    }
}
