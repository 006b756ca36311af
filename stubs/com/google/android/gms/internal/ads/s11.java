package com.google.android.gms.internal.ads;

/** Stand-in for Tink's mutable serialization registry (as the app's build names it). Ads are not rebuilt. */
public class s11 {
}
