package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK settings callback (as the app's build names it). Ads are not rebuilt. */
public interface v11 {
    void z(boolean enabled, android.content.Context context, k10 listener);
}
