package com.facebook.ads;

/**
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt), under the name the app
 * calls it by: an ad error. The stand-in reports none.
 */
public class d {
}
