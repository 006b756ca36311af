package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's FragmentManager logging switch (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose fragment-store branch nothing in the app calls; this only
 * lets that merged branch compile: J(level) is FragmentManager.isLoggingEnabled.
 */
public final class u0_2 {
    private u0_2() {
    }

    public static boolean J(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
