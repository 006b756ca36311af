package com.google.android.gms.internal.ads;

/** Stand-in for Tink's serialized key data (bundled in the ads SDK) (as the app's build names it). Ads are not rebuilt. */
public class b21 {
}
