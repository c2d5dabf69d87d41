package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: a native ad. No ad loads on its own: b() only records the request, and
 * the listener is called only when a test's own call to loadLastRequested() makes the ad load.
 */
public class o implements b_2 {

    private static o lastRequested;

    private e listener;

    public o(Context context, String placementId) {
    }

    public void a(e listener) {
        this.listener = listener;
    }

    /** Requests an ad. */
    public void b() {
        lastRequested = this;
    }

    /** For a test: the last requested native ad loads, and its listener hears of it. */
    public static void loadLastRequested() {
        lastRequested.listener.a(lastRequested);
    }

    /** Title. */
    public String h() {
        // Fixed text, where the SDK returns the loaded ad's own.
        return "Ad";
    }

    /** Social context. */
    public String l() {
        return "";
    }

    /** Body. */
    public String j() {
        return "";
    }

    /** Call to action. */
    public String k() {
        return "Open";
    }

    /** Icon: the stand-in has none. */
    public String e() {
        return null;
    }

    /** Shows an ad image in a view; the stand-in has none to show. */
    public static void a(String image, ImageView view) {
    }

    /** Registers the views that open the ad when clicked. */
    public void a(View container, List<View> clickableViews) {
    }
}
