/*
 * Gives a bare TextView and ignores attributes, unlike the SDK's full styled ad template.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: the native ad view factory.
 */
public class p {

    /** The heights that a rendered native ad may take, in dp. */
    public enum a_2 {
        HEIGHT_100(100), HEIGHT_120(120);

        final int dp;

        a_2(int dp) {
            this.dp = dp;
        }
    }

    /** Renders a loaded native ad as a plain view of the given height that shows its title. */
    public static View a(Context context, o ad, a_2 height, q attributes) {
        TextView view = new TextView(context);
        view.setText(ad.h());
        view.setMinHeight((int) (height.dp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
