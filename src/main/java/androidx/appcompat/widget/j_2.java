package androidx.appcompat.widget;

import app.worker.NamedThreadFactory;

/**
 * The app's thread bodies gathered in one class; kind picks the owner: 10 a NamedThreadFactory
 * thread, which runs the task and hands anything it throws to the factory's error handler.
 */
public final class j_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Runnable task;

    public j_2(Object owner, int kind, Runnable task) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                try {
                    this.task.run();
                } catch (Throwable throwable) {
                    ((NamedThreadFactory) this.owner).errorHandler.handleError(throwable);
                }
        }
    }
}
