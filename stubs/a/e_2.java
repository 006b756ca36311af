package a;

/**
 * Stand-in for the custom-tabs service callback (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose service-connection branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public interface e_2 {
}
