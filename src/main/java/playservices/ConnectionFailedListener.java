package playservices;

import app.common.ConnectionResult;

public interface ConnectionFailedListener {
	
	/**
	 * Called with the result object when a connection attempt fails.
	 */
	void onConnectionFailed(ConnectionResult result);
}
