package j;

/**
 * Stand-in for Room's SharedSQLiteStatement (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose WorkManager-DAO branch nothing in the app calls; this only
 * lets that merged branch compile: c() acquires the statement, p(s) releases it.
 */
public abstract class d_2 {
    public abstract n1.i_2 c();

    public abstract void p(n1.i_2 statement);
}
