// Stand-in for the MoPub SDK's SdkInitializationListener: only the members this project calls.
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
