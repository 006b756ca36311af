package re;

/**
 * Stand-in for a library int holder (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose int-holder branch nothing in the app calls; this only
 * lets that merged branch compile: r is the held value.
 */
public class h_2 {
    public int r;
}
