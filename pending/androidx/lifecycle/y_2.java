/*
 * A Service that is also a v_2 and forwards its callbacks to r as events, exposing r.t_3 through
 * A(). Creation posts ON_CREATE before super.onCreate, and destruction posts ON_STOP then
 * ON_DESTROY before super.onDestroy.
 */
package androidx.lifecycle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class y_2 extends Service implements v_2 {
    public final k3.k_2 r = new k3.k_2(this);

    @Override
    public final x_2 A() {
        return (x_2) r.t_3;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        uc.o_2.f(intent, "intent");
        r.M(n_2.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        r.M(n_2.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        r.M(n_2.ON_STOP);
        r.M(n_2.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final void onStart(final Intent intent, final int n) {
        r.M(n_2.ON_START);
        super.onStart(intent, n);
    }

    @Override
    public int onStartCommand(final Intent intent, final int n, final int n2) {
        // No event is posted here; the platform's default onStartCommand calls onStart, which
        // posts ON_START.
        return super.onStartCommand(intent, n, n2);
    }
}
