package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Google Analytics script interpreter's value type (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile: f is the undefined value.
 */
public interface n_2 {
    n_2 f = new n_2() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
