package com.google.android.gms.internal.ads;

/** Stand-in for Tink's invalid-protobuf exception (as the app's build names it), on i8_2's body. Ads are not rebuilt. */
public class v71 extends i8_2 {
    public v71(String message) {
        super(message);
    }
}
