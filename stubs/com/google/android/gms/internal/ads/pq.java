package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK function interface (one value from a source) (as the app's build names it). Ads are not rebuilt. */
public interface pq {
    Object f(jv source);
}
