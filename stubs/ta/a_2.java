package ta;

import android.os.IInterface;

/** Stand-in for Play services' IObjectWrapper binder interface (as the app's build names it). */
public interface a_2 extends IInterface {
}
