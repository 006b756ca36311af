package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK event listener (as the app's build names it). Ads are not rebuilt. */
public interface h11 {
    void k(pw event);
}
