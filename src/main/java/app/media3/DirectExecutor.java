package app.media3;

import java.util.concurrent.Executor;

// Runs each task on the calling thread.
public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        // Exceptions thrown by the task reach the caller of execute directly.
        runnable.run();
    }
}
