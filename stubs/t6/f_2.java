package t6;

/**
 * Stand-in for a library source object handed to a main-thread handler (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose handler branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class f_2 {
}
