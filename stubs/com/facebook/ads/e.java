package com.facebook.ads;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: an ad listener: loaded, error, clicked, impression.
 */
public interface e {

    void a(b_2 ad);

    void a(b_2 ad, d error);

    void b(b_2 ad);

    void e(b_2 ad);
}
