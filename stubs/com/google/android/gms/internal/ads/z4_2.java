package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's "APK signature not found" exception (as the app's build names it), on i8_2's body. Ads are not rebuilt. */
public class z4_2 extends i8_2 {
    public z4_2(String message) {
        super(message);
    }
}
