package com.google.android.gms.internal.ads;

/** Stand-in for Tink's protobuf extension registry (as the app's build names it). Ads are not rebuilt. */
public class b71 {
    public static final b71 b = new b71();
}
