package androidx.activity.result;

/**
 * Stand-in for a library flush helper (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose flush branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public final class d_2 {
    private d_2() {
    }

    /** Wakes every thread waiting on the given object; the caller holds its lock. */
    public static void y(Object target) {
        synchronized (target) {
            target.notifyAll();
        }
    }

    /**
     * The API-level check R8 outlines before an API 24 call (SimpleEditorActivity's
     * ExifInterface(InputStream)); the caller has already checked the level, so nothing is left
     * to do.
     */
    public static void v() {
    }
}
