package androidx.activity;

/**
 * Stand-in for an androidx.activity internal (as the app's build names it) whose static a runs its
 * pending work. Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class p_2 {
    public Runnable pending;

    public static void a(p_2 owner) {
        Runnable task = owner.pending;
        if (task != null) {
            owner.pending = null;
            task.run();
        }
    }
}
