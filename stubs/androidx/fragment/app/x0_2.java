package androidx.fragment.app;

import java.util.HashSet;

/**
 * Stand-in for androidx.fragment's package-private FragmentManagerViewModel (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose fragment-store branch nothing in the app calls; this only
 * lets that merged branch compile: g(f) drops a retained fragment.
 */
public class x0_2 {
    public final HashSet<b0_2> retained = new HashSet<>();

    public void g(b0_2 fragment) {
        retained.remove(fragment);
    }
}
