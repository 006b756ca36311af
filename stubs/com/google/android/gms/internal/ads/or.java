package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the Mobile Ads SDK's background executor (as the app's build names it). */
public final class or {
    public static final Executor b = Executors.newSingleThreadExecutor();

    private or() {
    }
}
