// Stand-in for Unity Ads' BannerErrorInfo: only the members this project calls.
package com.unity3d.services.banners;

public class BannerErrorInfo {

    private final String mErrorMessage;

    BannerErrorInfo(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * The ad SDK logs errors with string concatenation.
     */
    @Override
    public String toString() {
        return mErrorMessage;
    }
}
