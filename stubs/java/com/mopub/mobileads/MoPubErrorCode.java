// Stand-in for the MoPub SDK's MoPubErrorCode: only the members this project calls.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * What a stand-in load reports for an empty ad unit id.
     */
    MISSING_AD_UNIT_ID
}
