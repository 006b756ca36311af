package com.google.android.gms.internal.ads;

/** Stand-in for one Mobile Ads SDK feature switch (as the app's build names it): {@code d.m()} is off. */
public final class hf {
    public static final hf d = new hf();

    private hf() {
    }

    public Object m() {
        return Boolean.FALSE;
    }
}
