package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad-data processing error (as the app's build names it). */
public class i8_2 extends Exception {
    public i8_2(String message) {
        super(message);
    }
}
