/*
 * An ExecutorService that passes every call unchanged to a wrapped ThreadPoolExecutor, including
 * toString, so its behaviour and results are the pool's own. The constructor takes only a
 * ThreadPoolExecutor and keeps it as a plain ExecutorService. The two static fields are shared by
 * all instances.
 */
package app.worker;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds in milliseconds, so 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10L);

    public final ExecutorService delegate;

    /**
     * volatile makes a write from one thread visible to reads on others; the field is shared by
     * all instances.
     */
    public static volatile int activeCount;

  /**
   * The executor is held as given, so shutting this service down shuts down the wrapped pool.
   */
  public DelegatingExecutorService(ThreadPoolExecutor delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public void execute(Runnable command) {
    delegate.execute(command);
  }

  @Override
  public List invokeAll(Collection tasks)
      throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public List invokeAll(
      Collection tasks, long timeout, TimeUnit unit)
      throws InterruptedException {

    return delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public Object invokeAny(Collection tasks)
      throws InterruptedException, ExecutionException {
    return delegate.invokeAny(tasks);
  }

  @Override
  public boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public void shutdown() {
    delegate.shutdown();
  }

  @Override
  public List shutdownNow() {
    return delegate.shutdownNow();
  }

  @Override
  public Future submit(Callable task) {
    return delegate.submit(task);
  }

  @Override
  public Future submit(Runnable task, Object result) {
    return delegate.submit(task, result);
  }

  @Override
  public Future submit(Runnable task) {
    return delegate.submit(task);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

    @Override
    public Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(collection, timeout, timeUnit);
    }
}
