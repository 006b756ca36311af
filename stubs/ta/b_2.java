package ta;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Play services' IObjectWrapper.Stub.asInterface under the name the app's build gives it. */
public final class b_2 {
    private b_2() {
    }

    public static a_2 V(IBinder binder) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        return wrapper == null || wrapper instanceof a_2 ? (a_2) wrapper : wrapper::asBinder;
    }
}
