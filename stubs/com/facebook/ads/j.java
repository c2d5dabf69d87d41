package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: an interstitial ad. No ad ever loads, so b() answers false and the
 * listener is never called.
 */
public class j implements b_2 {

    public j(Context context, String placementId) {
    }

    /** Requests an ad; none comes. */
    public void a() {
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Releases the ad. */
    public void c() {
    }

    public void a(l listener) {
    }
}
