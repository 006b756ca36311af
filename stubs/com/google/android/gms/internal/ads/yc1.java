package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's client holder around the application context r (as the app's build names it). */
public class yc1 {
    public final Context r;

    public yc1(Context context) {
        this.r = context;
    }
}
