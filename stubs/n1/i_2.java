package n1;

/**
 * Stand-in for androidx.sqlite's SupportSQLiteStatement (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose WorkManager-DAO branch nothing in the app calls; this only
 * lets that merged branch compile: n = bindNull, B(value, index) = bindString, k = executeUpdateDelete.
 */
public interface i_2 extends androidx.sqlite.db.SupportSQLiteStatement {
    default void n(int index) {
        bindNull(index);
    }

    default void B(String value, int index) {
        bindString(index, value);
    }

    default int k() {
        return executeUpdateDelete();
    }
}
