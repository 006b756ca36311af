package h2;

/**
 * Stand-in for a WorkManager DAO entity (a preference or progress row) (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose WorkManager-DAO branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class h_2 {
    public String key;
    public Object value;
}
