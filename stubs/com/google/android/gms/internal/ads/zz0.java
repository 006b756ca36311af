package com.google.android.gms.internal.ads;

/** Stand-in for Tink's AES-CTR-HMAC AEAD parameters (as the app's build names it). Ads are not rebuilt. */
public class zz0 {
    public int aesKeySize;
    public int hmacKeySize;
    public int tagSize;
    public xz0 hashType;
    public yz0 variant;
}
