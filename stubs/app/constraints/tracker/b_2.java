package app.constraints.tracker;

import android.content.Context;

/** Stand-in for WorkManager's BatteryNotLowTracker (as the app's build names it), on a_2's body. */
public class b_2 extends a_2 {
    public b_2(Context context, k2.a_2 taskExecutor) {
        super(context, taskExecutor);
    }
}
