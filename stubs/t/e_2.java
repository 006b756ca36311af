package t;

import java.util.ArrayDeque;

/**
 * Stand-in for a library object pool (capacity, kind) (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose kind holder branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class e_2 {
    public final int capacity;
    public final ArrayDeque<Object> pool = new ArrayDeque<>();

    public e_2(int capacity, int kind) {
        this.capacity = capacity;
    }
}
