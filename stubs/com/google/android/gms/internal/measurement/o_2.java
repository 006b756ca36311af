package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Google Analytics script interpreter's a break value (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class o_2 implements n_2 {
    /** Evaluates a statement on its own: the value it stands for (n_2.f when it has none). */
    public static n_2 z(d3_2 statement) {
        return statement != null && statement.value != null ? statement.value : n_2.f;
    }
}
