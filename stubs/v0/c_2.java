package v0;

import java.nio.ByteBuffer;

/**
 * Stand-in for emoji2's flatbuffer Table (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose emoji-metadata branch nothing in the app calls; this only
 * lets that merged branch compile: a is the table position, b its buffer, a(field) the offset of a field (0 when absent).
 */
public class c_2 {
    public int a;
    public ByteBuffer b;

    public int a(int field) {
        int vtable = a - b.getInt(a);
        return field < b.getShort(vtable) ? b.getShort(vtable + field) : 0;
    }
}
