/*
 * Tells a client that a service connection was made, or was suspended with an int cause code.
 */
package playservices;

public interface ConnectionCallbacks {
	
	void onConnected();
	void onConnectionSuspended(int cause);
}
