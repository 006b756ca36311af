package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the Mobile Ads SDK's IAppEventListener stub (as the app's build names it). */
public abstract class dl extends x9_2 implements el {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAppEventListener";

    public dl() {
        super(DESCRIPTOR);
    }

    /** The listener behind a binder: the local object when in this process, else a proxy. */
    public static el P3(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof el) {
            return (el) local;
        }
        return new Proxy(binder);
    }

    static final class Proxy extends w9_2 implements el {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR, 0);
        }
    }
}
