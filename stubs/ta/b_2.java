package ta;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' IObjectWrapper stub (as the app's build names it). */
public final class b_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private b_2() {
    }

    /** The wrapper behind a binder: the local object when in this process, else a plain proxy. */
    public static a_2 V(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof a_2) {
            return (a_2) local;
        }
        return () -> binder;
    }
}
