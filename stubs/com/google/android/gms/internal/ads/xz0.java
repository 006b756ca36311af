package com.google.android.gms.internal.ads;

/** Stand-in for Tink's HMAC hash type (as the app's build names it). Ads are not rebuilt. */
public final class xz0 {
    public static final xz0 b = new xz0("SHA1");
    public static final xz0 c = new xz0("SHA224");
    public static final xz0 d = new xz0("SHA256");
    public static final xz0 e = new xz0("SHA384");
    public static final xz0 f = new xz0("SHA512");
    public final String name;

    private xz0(String name) {
        this.name = name;
    }
}
