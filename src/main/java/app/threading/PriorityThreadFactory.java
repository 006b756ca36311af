package app.threading;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory whose threads run at background priority (app.worker.WorkerThread mode 0).
 */
public interface PriorityThreadFactory extends ThreadFactory {
}
