package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (a push service, not rebuilt): it takes the app's start-up
 * calls and shows no notifications.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /**
         * Empty: no device is registered for pushes here.
         */
        public void init() {
        }
    }
}
