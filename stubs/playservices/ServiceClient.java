package playservices;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Play services client (as the app's build names it). There is no Play services
 * service on this machine, so a client never connects.
 */
public class ServiceClient {
    public ConnectionFailedListener connectionFailedListener;
    /** Guards serviceBroker (ServiceConnectionImpl). */
    public final Object serviceLock = new Object();
    public GmsServiceBroker serviceBroker;
    /** Receives the connection messages: 6 disconnected, 7 connected (obj a ServiceTask). */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** A null binder: the connection is dropped and nothing is posted. */
    public static void handleNullBinder(ServiceClient client) {
        synchronized (client.serviceLock) {
            client.serviceBroker = null;
        }
    }

    public Object getRequestParams() {
        return null;
    }

    public void onServiceConnected(Object binder, Object requestParams) {
    }
}
