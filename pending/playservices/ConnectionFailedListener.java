package playservices;

import ka.b_2;

public interface ConnectionFailedListener {
	
	/**
	 * Called with the result object when a connection attempt fails.
	 */
	void onConnectionFailed(b_2 result);
}
