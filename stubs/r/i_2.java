package r;

/**
 * Stand-in for androidx.collection's ArrayMap (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose action-mode-callback and dependency-graph branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class i_2<K, V> extends androidx.collection.ArrayMap<K, V> {
}
