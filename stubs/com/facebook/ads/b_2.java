package com.facebook.ads;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: an ad, as listeners are given it.
 */
public interface b_2 {
}
