/*
 * An abstract base that builds its ClientBase from null and 0, and exposes a defaultFlags constant
 * of 0.
 */
package playservices;

import base.ClientBase;

public abstract class AbstractGmsClient extends ClientBase implements ServiceInterface {
	
	public static final int defaultFlags;
	
	static {
		defaultFlags = 0;
	}
	
	protected AbstractGmsClient() {
		super(null, 0);
	}
}
