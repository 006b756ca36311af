package r2;

/**
 * Stand-in for a library value (second kind) (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose four-value branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class b_2 {
}
