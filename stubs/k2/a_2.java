package k2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for WorkManager's TaskExecutor (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose constraint-tracker branch nothing in the app calls; this only
 * lets that merged branch compile: it runs tasks on one background thread.
 */
public class a_2 {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
