package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Mobile Ads SDK overlay event (as the app's build names it): a its code, b its
 * overlay id. Ads are not rebuilt. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class ns0 {
    public int a;
    public String b;
}
