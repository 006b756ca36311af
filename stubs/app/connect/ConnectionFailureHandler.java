package app.connect;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for a Play services connection-failure handler (as the app's build names it). */
public interface ConnectionFailureHandler {
    void onConnectionFailed(ConnectionResult result);
}
