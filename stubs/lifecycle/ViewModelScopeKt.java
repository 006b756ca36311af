package lifecycle;

/**
 * Stand-in for the Play services / emoji2 precondition helper (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose GA-persistence and emoji-metadata branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public final class ViewModelScopeKt {
    private ViewModelScopeKt() {
    }

    public static String requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
