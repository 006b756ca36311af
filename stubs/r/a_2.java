package r;

/**
 * Stand-in for an androidx.collection ArraySet (as the app's build names it). R8 merged that library
 * code into app.constraints.tracker.MediaItemMover, whose kind-8 holder branch nothing in the app
 * calls; this only lets that merged branch compile.
 */
public class a_2<E> extends java.util.HashSet<E> {
}
