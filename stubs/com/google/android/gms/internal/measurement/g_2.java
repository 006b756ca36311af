package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Google Analytics script interpreter's number value (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class g_2 implements n_2 {
    public final double value;

    public g_2(double value) {
        this.value = value;
    }
}
