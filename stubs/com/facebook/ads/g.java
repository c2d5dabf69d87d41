package com.facebook.ads;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: a banner size.
 */
public class g {

    /**
     * Has no width or height, unlike the SDK's sizes.
     */
    public static final g c = new g();
}
