package locks;

import android.content.Context;

/** Stand-in for Firebase's cross-process file lock (as the app's build names it); one process here, so nothing to lock. */
public class ProcessLock {
    public static ProcessLock acquire(Context context) {
        return new ProcessLock();
    }

    public void releaseAndClose() {
    }
}
