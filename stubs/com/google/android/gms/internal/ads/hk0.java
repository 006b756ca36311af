package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK request parameter set (as the app's build names it). Ads are not rebuilt. */
public class hk0 {
}
