/*
 * An interface that handles a Throwable, with a shared vc0 constant as its default handler.
 */
package app.worker;

import com.google.android.gms.internal.ads.vc0;

public interface ErrorHandler {
	
	vc0 defaultHandler = new vc0(2);

	public abstract void handleError(Throwable throwable);
}
