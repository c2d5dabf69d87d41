package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt): its start-up call, which
 * the stand-in needs nothing for.
 */
public class AudienceNetworkAds {

    /**
     * Empty here; the SDK's call starts its own initialization.
     */
    public static void initialize(Context context) {
    }
}
