// Stand-in for the MoPub SDK's NativeErrorCode: only the members this project calls.
package com.mopub.nativeads;

public enum NativeErrorCode {
    /**
     * What a stand-in request reports for an empty ad unit id.
     */
    INVALID_REQUEST_URL
}
