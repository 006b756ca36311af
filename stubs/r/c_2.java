package r;

/**
 * Stand-in for androidx.collection's LongSparseArray (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose kind-8 holder branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class c_2<E> extends androidx.collection.LongSparseArray<E> {
}
