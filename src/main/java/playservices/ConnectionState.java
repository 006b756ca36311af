/*
 * Holds process-wide mutable connection flags in statics, plus a shared lock object that callers
 * can synchronize on.
 */
package playservices;

public abstract class ConnectionState {
	
	public static boolean connecting;
	public static int state;
	public static final Object lock = new Object();
}
