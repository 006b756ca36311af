package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Mobile Ads SDK callback interface (as the app's build names it). Ads are not
 * rebuilt. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface fy0 {
}
