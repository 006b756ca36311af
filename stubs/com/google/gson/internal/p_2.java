package com.google.gson.internal;

/**
 * Stand-in for gson's anonymous UnsafeAllocator used when no allocator is reachable (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose gson-allocator branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class p_2 extends UnsafeAllocator {
    @Override
    public <T> T newInstance(Class<T> c) {
        throw new UnsupportedOperationException("Cannot allocate " + c);
    }
}
