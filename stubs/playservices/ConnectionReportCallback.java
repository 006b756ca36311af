package playservices;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for Play services' connection-report callback (as the app's build names it). */
public interface ConnectionReportCallback {
    void dispatch(ConnectionResult result);
}
