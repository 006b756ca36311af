package com.google.android.gms.internal.ads;

/** Stand-in for Tink's AES-CTR-HMAC AEAD key (as the app's build names it). Ads are not rebuilt. */
public class p21 implements crypto.CryptoKey {
    public zz0 parameters;
    public nk0 aesKey;
    public nk0 hmacKey;
    public Integer idRequirement;
}
