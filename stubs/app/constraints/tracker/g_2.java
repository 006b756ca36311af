package app.constraints.tracker;

import android.content.Context;

/**
 * Stand-in for WorkManager's StorageNotLowTracker (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose constraint-tracker branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class g_2 {
    public final Context context;
    public final k2.a_2 taskExecutor;

    public g_2(Context context, k2.a_2 taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
