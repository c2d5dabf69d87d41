package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: a banner ad, a plain view. No ad ever loads into it.
 */
public class h extends View {

    /**
     * Placement and size are ignored; the SDK's banner uses them to request and size its ad.
     */
    public h(Context context, String placementId, g size) {
        super(context);
    }

    /** Requests an ad; none comes. */
    public void a() {
    }

    /** Releases the banner. */
    public void b() {
    }
}
