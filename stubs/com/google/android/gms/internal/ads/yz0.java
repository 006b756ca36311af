package com.google.android.gms.internal.ads;

/** Stand-in for Tink's key variant (output prefix) (as the app's build names it). Ads are not rebuilt. */
public final class yz0 {
    public static final yz0 b = new yz0("TINK");
    public static final yz0 c = new yz0("CRUNCHY");
    public static final yz0 d = new yz0("NO_PREFIX");
    public final String name;

    private yz0(String name) {
        this.name = name;
    }
}
