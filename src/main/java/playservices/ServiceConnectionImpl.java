/*
 * Bridges Android's bind callbacks to a ServiceClient. On connect it sets the client's
 * serviceBroker under serviceLock, then posts message 7 with this connection's id and a
 * ServiceTask to the client's handler. On disconnect it clears the broker under the same lock and
 * posts message 6 with the id.
 */
package playservices;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class ServiceConnectionImpl implements ServiceConnection {
	
	public final ServiceClient client;
	public final int id;

	public ServiceConnectionImpl(ServiceClient client, int id) {
		super();
		this.client = client;
		this.id = id;
	}
	
	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder service) {
		final ServiceClient client_ = client;
		// A null binder skips setting the broker and posting the message, and is handed to the
		// client instead.
		if (service == null) {
			ServiceClient.handleNullBinder(client_);
			return;
		} synchronized (client_.serviceLock) {
            final ServiceClient client = this.client;
            // queryLocalInterface returns the service's own object when it lives in the same
            // process, and otherwise null, in which case a GmsServiceBroker is built around the
            // raw binder.
            final IInterface iInt = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            client.serviceBroker = iInt != null && iInt instanceof GmsServiceBroker ? (GmsServiceBroker) iInt : new GmsServiceBroker(service);
        }
        final int id = this.id;
        final ServiceTask task = new ServiceTask(client_, 0);
        final Handler handler = client_.handler;
        // Sent only after the broker is assigned and the lock is released, with the id as arg1 and
        // the task as obj.
        handler.sendMessage(handler.obtainMessage(7, id, -1, task));
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		synchronized (client.serviceLock) {
            final ServiceClient client = this.client;
            client.serviceBroker = null;
        }
        final ServiceClient client = this.client;
        final int id = this.id;
        final Handler handler = client.handler;
		// Sent after the broker is cleared, with the id as arg1, 1 as arg2 and no object.
		handler.sendMessage(handler.obtainMessage(6, id, 1));
	}
}
