package n;

/**
 * Stand-in for a library constant holder (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose handler branch nothing in the app calls; this only
 * lets that merged branch compile: t is its default value.
 */
public class d_2 {
    public static final d_2 t = new d_2();
}
