package i1;

/**
 * Stand-in for Room's EntityInsertionAdapter (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose WorkManager-DAO branch nothing in the app calls; this only
 * lets that merged branch compile: w(entity) inserts the entity.
 */
public abstract class f_2 {
    public abstract void w(Object entity);
}
