/*
 * A single-method callback that receives the ConnectionResult when connecting fails.
 */
package playservices;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
	
	void onConnectionFailed(ConnectionResult result);
}
