package com.google.android.gms.internal.ads;

/** Stand-in for Tink's secret bytes (as the app's build names it). Ads are not rebuilt. */
public class nk0 {
    public final byte[] bytes;
    public final p21 key;

    private nk0(byte[] bytes) {
        this.bytes = bytes;
        this.key = null;
    }

    public nk0(p21 key) {
        this.bytes = null;
        this.key = key;
    }

    public static nk0 B(byte[] bytes) {
        return new nk0(bytes);
    }
}
