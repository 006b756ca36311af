package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK flag reader (as the app's build names it). No measurement is done. */
public class f0_2 {
}
