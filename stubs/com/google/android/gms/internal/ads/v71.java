package com.google.android.gms.internal.ads;

/** Stand-in for Tink's invalid-protobuf exception (as the app's build names it). Ads are not rebuilt. */
public class v71 extends Exception {
    public v71(String message) {
        super(message);
    }
}
