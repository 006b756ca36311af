package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Google Analytics script interpreter's a continue value (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class m_2 implements n_2 {
}
