/*
 * Holds a length, a label, a DeferredLong and two flags, all set once in the constructor.
 */
package app.gpu;

import app.deferred.DeferredLong;

public final class DecodeParams {
	public final long length;
	public final String label;
	public final DeferredLong config;
	public final boolean enabledA;
	public final boolean enabledB;
	public DecodeParams(long length, String label, DeferredLong config, boolean enabledA, boolean enabledB) {
		this.length = length;
		this.label = label;
		this.config = config;
		this.enabledA = enabledA;
		this.enabledB = enabledB;
	}
}
