package i1;

/**
 * Stand-in for Room's RoomDatabase (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose WorkManager-DAO branch nothing in the app calls; this only
 * lets that merged branch compile: b/c/o/k are assertNotSuspendingTransaction, beginTransaction, setTransactionSuccessful, endTransaction.
 */
public abstract class y_2 extends androidx.room.RoomDatabase {
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void o() {
        setTransactionSuccessful();
    }

    public void k() {
        endTransaction();
    }
}
