// Stand-in for the MoPub SDK's MoPubLog: only the members this project calls.
package com.mopub.common.logging;

public class MoPubLog {

    public enum LogLevel {
        DEBUG
    }
}
