package com.facebook.ads;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: an interstitial listener: an ad listener that is also told when the
 * interstitial shows and when it is dismissed.
 */
public interface l extends e {

    void c(b_2 ad);

    void d(b_2 ad);
}
