package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's package-private FragmentStateManager (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose fragment-store branch nothing in the app calls; this only
 * lets that merged branch compile: c is its fragment.
 */
public class a1_2 {
    public b0_2 c;
}
