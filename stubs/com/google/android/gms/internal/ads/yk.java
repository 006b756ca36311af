package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK value source holding its measurement repository in r.s (as the app's build names it). Ads are not rebuilt. */
public class yk extends jv {
    public final Holder r = new Holder();

    public static class Holder {
        public Object s;
    }
}
