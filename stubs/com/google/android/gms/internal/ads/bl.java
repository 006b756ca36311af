package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads SDK's mediation adapter creator (as the app's build names it); it creates nothing here. */
public final class bl {
}
