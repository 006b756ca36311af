package app.common;

/** Stand-in for Play services' ConnectionResult (as the app's build names it); 0 is success. */
public class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
