package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK pair of a load listener (s) and its configuration (t) (as the app's build names it). */
public class ce1 {
    public Object s;
    public Object t;
}
