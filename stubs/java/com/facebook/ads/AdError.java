// Stand-in for Facebook Audience Network's AdError: only the members this project calls.
package com.facebook.ads;

public class AdError {

    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    /**
     * The ad SDK logs errors with string concatenation.
     */
    @Override
    public String toString() {
        return mErrorCode + ": " + mErrorMessage;
    }
}
