package app.constraints.tracker;

import android.content.Context;

/** Stand-in for WorkManager's NetworkStateTracker (as the app's build names it), on a_2's body. */
public class f_2 extends a_2 {
    public f_2(Context context, k2.a_2 taskExecutor) {
        super(context, taskExecutor);
    }
}
