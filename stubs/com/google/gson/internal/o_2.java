package com.google.gson.internal;

/**
 * Stand-in for gson's anonymous UnsafeAllocator allocator through ObjectInputStream.newInstance (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose gson-allocator branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class o_2 extends UnsafeAllocator {
    public final java.lang.reflect.Method newInstance;

    public o_2(java.lang.reflect.Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public <T> T newInstance(Class<T> c) throws Exception {
        return c.cast(newInstance.invoke(null, c, Object.class));
    }
}
