package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: the ad-choices icon of a native ad, a plain view.
 */
public class c extends View {

    /**
     * Ignores the ad, so no icon shows, unlike the SDK's ad-choices view.
     */
    public c(Context context, o ad, boolean expandable) {
        super(context);
    }
}
