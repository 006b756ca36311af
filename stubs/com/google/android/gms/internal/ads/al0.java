package com.google.android.gms.internal.ads;

/** Stand-in for Tink's AES-CTR-HMAC AEAD parameters builder (as the app's build names it). Ads are not rebuilt. */
public class al0 {
    public int s;
    public int t;
    public int u;
    public xz0 v;
    public yz0 w;

    public zz0 p() {
        zz0 parameters = new zz0();
        parameters.aesKeySize = s;
        parameters.hmacKeySize = t;
        parameters.tagSize = u;
        parameters.hashType = v;
        parameters.variant = w;
        return parameters;
    }
}
