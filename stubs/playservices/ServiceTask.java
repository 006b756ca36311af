package playservices;

/**
 * Stand-in for Play services' connection task (as the app's build names it): the payload of a
 * "connected" message; running it tells the client of the connection.
 */
public class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final int kind;

    public ServiceTask(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.onServiceConnected(client.serviceBroker, client.getRequestParams());
    }
}
