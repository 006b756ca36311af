package mainhandler;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the wrapped handler's thread (the main looper's async handler that
 * AsyncHandlerFactory builds).
 */
public final class HandlerWrapper implements Executor {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
