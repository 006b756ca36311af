package playservices;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' service-broker proxy (as the app's build names it): holds the binder. */
public class GmsServiceBroker implements IInterface {
    public final IBinder remote;

    public GmsServiceBroker(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
