package com.google.android.gms.internal.ads;

/** Stand-in for Tink's AES-CTR-HMAC AEAD key builder (as the app's build names it). Ads are not rebuilt. */
public class zl0 {
    public zz0 r;
    public nk0 s;
    public nk0 t;
    public Integer u;

    public zl0(yl0 unused) {
    }

    public p21 Z() {
        p21 key = new p21();
        key.parameters = r;
        key.aesKey = s;
        key.hmacKey = t;
        key.idRequirement = u;
        return key;
    }
}
