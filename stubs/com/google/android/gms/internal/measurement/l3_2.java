package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Google Analytics script interpreter (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile: B(scope, value) evaluates a value in a scope.
 */
public class l3_2 {
    public l3_2(int kind, Object unused) {
    }

    public n_2 B(Object scope, n_2 value) {
        return value;
    }
}
