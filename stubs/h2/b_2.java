package h2;

/**
 * Stand-in for a WorkManager DAO's generated insertion adapter (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose WorkManager-DAO branch nothing in the app calls; this only
 * lets that merged branch compile; nothing is written anywhere.
 */
public class b_2 extends i1.f_2 {
    public final java.util.List<Object> inserted = new java.util.ArrayList<>();

    public b_2(Object owner, i1.y_2 database, int kind) {
    }

    @Override
    public void w(Object entity) {
        inserted.add(entity);
    }
}
