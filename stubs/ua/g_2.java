package ua;

/**
 * Stand-in for the Google Analytics script interpreter's scope check (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public final class g_2 {
    private g_2() {
    }

    public static void B(Object scope) {
        if (scope == null) {
            throw new IllegalStateException("No scope");
        }
    }
}
