package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** Stand-in for the Mobile Ads SDK's IInitializationCallback binder interface (as the app's build names it). */
public interface lj extends IInterface {
}
