package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Google Analytics script interpreter's require() function (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile: it looks modules up in the given registry.
 */
public class ga_2 implements n_2 {
    public final i1.x_2 modules;

    public ga_2(i1.x_2 modules) {
        this.modules = modules;
    }
}
