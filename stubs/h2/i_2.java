package h2;

/**
 * Stand-in for a WorkManager DAO's generated delete statement (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose WorkManager-DAO branch nothing in the app calls; this only
 * lets that merged branch compile; it has no statement to hand out.
 */
public class i_2 extends j.d_2 {
    public i_2(Object owner, i1.y_2 database, int kind) {
    }

    @Override
    public n1.i_2 c() {
        throw new UnsupportedOperationException("WorkManager storage is not part of this app");
    }

    @Override
    public void p(n1.i_2 statement) {
    }
}
