package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: the media view of a native ad, a plain view.
 */
public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, unlike the SDK's view, which shows the ad's media.
     */
    public void setNativeAd(o ad) {
    }
}
