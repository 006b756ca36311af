package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** Stand-in for the Mobile Ads SDK's IInitializationCallback proxy (as the app's build names it). */
public final class jj extends w9_2 implements lj {
    public jj(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
    }
}
