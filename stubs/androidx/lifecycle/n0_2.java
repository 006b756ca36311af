package androidx.lifecycle;

/**
 * Stand-in for ProcessLifecycleOwner's counters (as the app's build names them): r started and s
 * resumed activities, t pause sent, u stop sent, w its registry (e = handleLifecycleEvent). Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class n0_2 {
    public int r;
    public int s;
    public boolean t;
    public boolean u;
    public Registry w;

    public static class Registry {
        public Lifecycle.Event last;

        public void e(Lifecycle.Event event) {
            last = event;
        }
    }
}
