package com.google.gson.internal;

/**
 * Stand-in for gson's anonymous UnsafeAllocator allocator through sun.misc.Unsafe.allocateInstance (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose gson-allocator branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class m_2 extends UnsafeAllocator {
    public final java.lang.reflect.Method method;
    public final Object unsafe;

    public m_2(java.lang.reflect.Method method, Object unsafe) {
        this.method = method;
        this.unsafe = unsafe;
    }

    @Override
    public <T> T newInstance(Class<T> c) throws Exception {
        return c.cast(method.invoke(unsafe, c));
    }
}
