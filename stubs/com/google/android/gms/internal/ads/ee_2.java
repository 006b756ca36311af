package com.google.android.gms.internal.ads;

/** Stand-in for one Mobile Ads SDK flag (as the app's build names it): a name and its default value. */
public final class ee_2 {
    public final String name;
    public final Object defaultValue;

    public ee_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
