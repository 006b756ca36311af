package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK consumer interface (as the app's build names it). Ads are not rebuilt. */
public interface d30 {
    void g(Object obj);
}
