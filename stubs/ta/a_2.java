package ta;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Play services' IObjectWrapper binder interface under the name the app's build gives it. */
public interface a_2 extends IObjectWrapper {
}
