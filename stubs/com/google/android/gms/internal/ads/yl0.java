package com.google.android.gms.internal.ads;

/** Stand-in for a Tink builder tag (as the app's build names it). Ads are not rebuilt. */
public class yl0 {
}
