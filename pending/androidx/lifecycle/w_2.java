/*
 * Pairs an observer with a stored state. The constructor turns whatever observer it is given into
 * one t_2 receiver, chosen by which interfaces the object implements, with z_2 consulted for other
 * classes, and records the initial state. Each call to a() then hands the event to that receiver
 * and updates the stored state around the call.
 */
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

public final class w_2 {
    public final t_2 b;
    public o_2 a;

    public w_2(u observer, o_2 initialState) {
        uc.o_2.c(observer);
        t_2 eventObserver;

        HashMap hashMap = z_2.a;
        boolean isLifecycleEventObserver = observer instanceof t_2;
        boolean isFullLifecycleObserver = observer instanceof f_2;
        // The combined check must come first; otherwise an object implementing both t_2 and f_2
        // would take one of the single-interface branches and be adapted as only one of them.
        if (isLifecycleEventObserver && isFullLifecycleObserver) {
            eventObserver = new DefaultLifecycleObserverAdapter((f_2) observer, (t_2) observer);
        } else if (isFullLifecycleObserver) {
            eventObserver = new DefaultLifecycleObserverAdapter((f_2) observer, null);
        } else if (isLifecycleEventObserver) {
            eventObserver = (t_2) observer;
        } else {
            Class<?> cls = observer.getClass();
            if (z_2.c(cls) == 2) {
                Object obj = z_2.b.get(cls);
                uc.o_2.c(obj);
                List list = (List) obj;
                if (list.size() == 1) {
                    Constructor constructor = (Constructor) list.get(0);
                    z_2.a(constructor, observer);
                    throw null;
                } else {
                    int size = list.size();
                    i_2[] adapters = new i_2[size];
                    if (size > 0) {
                        Constructor constructor = (Constructor) list.get(0);
                        z_2.a(constructor, observer);
                        throw null;
                    }
                    eventObserver = new CompositeGeneratedAdaptersObserver(adapters);
                }
            } else {
                // Any result of z_2.c other than 2 falls back to
                // ReflectiveGenericLifecycleObserver wrapping the observer.
                eventObserver = new ReflectiveGenericLifecycleObserver(observer);
            }
        }
        this.b = eventObserver;
        this.a = initialState;
    }

    public final void a(v_2 owner, n_2 event) {
        o_2 newState = event.a();
        o_2 state1 = this.a;
        uc.o_2.f(state1, "state1");
        // While the observer runs, the state is the lower of the old and the new one
        this.a = newState.compareTo(state1) < 0 ? newState : state1;
        this.b.c(owner, event);
        // Once the receiver returns, the stored state becomes the new state, even when the old one
        // was the lower of the two during the call.
        this.a = newState;
    }
}
