package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: an interstitial ad. No ad loads on its own: loadAd() only records the request. A
 * test's own calls make the last requested ad load (loadLastRequested()) and make a shown ad close
 * as a user closes it (closeLastRequested()), which tells the listener d().
 */
public class j implements b_2 {

    private static j lastRequested;

    private boolean loaded;
    private boolean shown;
    private l listener;

    public j(Context context, String placementId) {
    }

    /** Requests an ad. */
    public void loadAd() {
        lastRequested = this;
    }

    /** For a test: the last requested ad loads. */
    public static void loadLastRequested() {
        // Only sets the flag: unlike the SDK, no listener hears of the load.
        lastRequested.loaded = true;
    }

    /** For a test: the user closes the last requested ad, if it is showing. */
    public static void closeLastRequested() {
        if (lastRequested.shown) {
            lastRequested.shown = false;
            lastRequested.listener.d(lastRequested);
        }
    }

    /** Shows the ad if it is loaded; a shown ad is used up. */
    public void a() {
        // No c() call here, though the SDK reports each shown interstitial.
        shown = loaded;
        loaded = false;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Releases the ad. */
    public void c() {
        loaded = false;
    }

    public void a(l listener) {
        this.listener = listener;
    }
}
