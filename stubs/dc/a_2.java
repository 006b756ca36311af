package dc;

/**
 * Stand-in for gson's ConstructorConstructor (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose gson-allocator branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class a_2 {
}
