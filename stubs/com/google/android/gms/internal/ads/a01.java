package com.google.android.gms.internal.ads;

/** Stand-in for Tink's AES-CTR-HMAC AEAD proto serialization (as the app's build names it). Ads are not rebuilt. */
public class a01 {
    public static final s11 a = new s11();
}
