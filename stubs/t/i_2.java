package t;

/**
 * Stand-in for a library pool entry (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose kind holder branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class i_2 {
}
