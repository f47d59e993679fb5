// Stand-in for Facebook Audience Network's AudienceNetworkAds: only the members this project
// calls. No network: initialize reports success after a main-looper post.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    private static boolean sInitialized;

    public static boolean isInitialized(Context context) {
        return sInitialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener mInitListener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            mInitListener = listener;
            return this;
        }

        public void initialize() {
            new Handler(Looper.getMainLooper()).post(() -> {
                sInitialized = true;
                if (mInitListener != null) {
                    // The result here is always a success, whereas the real SDK's InitResult can
                    // report a failed initialization.
                    mInitListener.onInitialized(new InitResult(true, "Initialized"));
                }
            });
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final boolean mSuccess;
        private final String mMessage;

        private InitResult(boolean success, String message) {
            mSuccess = success;
            mMessage = message;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public String getMessage() {
            return mMessage;
        }
    }
}
