/*
 * A ThreadFactory that wraps each Runnable in a j_2 along with this factory, asks the delegate for
 * a thread, then gives it a numbered name. The daemon flag and the error handler are stored, and
 * the handler is always ErrorHandler.defaultHandler. Numbers come from an AtomicInteger, so
 * threads made at the same time still get different names.
 */
package app.worker;

import androidx.appcompat.widget.j_2;

import app.threading.PriorityThreadFactory;

import com.google.android.gms.internal.ads.vc0;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
	public final boolean daemon;
	public final ErrorHandler errorHandler;
	public final ThreadFactory delegate;
	public final String prefix;
	public final AtomicInteger threadCount;

	public NamedThreadFactory(PriorityThreadFactory threadFactory, String prefix, boolean daemon) {
		vc0 defaultHandler = ErrorHandler.defaultHandler;
		this.threadCount = new AtomicInteger();
		this.delegate = threadFactory;
		this.prefix = prefix;
		this.errorHandler = defaultHandler;
		this.daemon = daemon;
	}

	public final Thread newThread(Runnable runnable) {
		j_2 runnableWrapper = new j_2(this, 10, runnable);
		Thread result = this.delegate.newThread(runnableWrapper);
		// getAndIncrement returns the value before the increment, so with prefix "source" the
		// first thread is "glide-source-thread-0", then "glide-source-thread-1".
		int andIncrement = this.threadCount.getAndIncrement();
		result.setName("glide-" + this.prefix + "-thread-" + andIncrement);
		return result;
	}
}
