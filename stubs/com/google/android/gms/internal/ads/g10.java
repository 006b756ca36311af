package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK task that is started with c() (as the app's build names it). Ads are not rebuilt. */
public class g10 {
    public void c() {
    }
}
