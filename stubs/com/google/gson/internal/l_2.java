package com.google.gson.internal;

/**
 * Stand-in for gson's ObjectConstructor (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose gson-allocator branch nothing in the app calls; this only
 * lets that merged branch compile: o() constructs the object.
 */
public interface l_2 {
    Object o();
}
