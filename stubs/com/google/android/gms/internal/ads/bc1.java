package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Mobile Ads SDK service-connection owner (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose service-connection branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class bc1 {
}
