package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's flag repository (as the app's build names it). No measurement is done. */
public class e1_2 {
    /** A flag value read with a timeout; the stand-in has none. */
    public static Object q(e1_2 repository, f0_2 reader, int kind, long timeoutMillis) {
        return null;
    }
}
