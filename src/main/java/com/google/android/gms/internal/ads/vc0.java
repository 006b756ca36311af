package com.google.android.gms.internal.ads;

import android.util.Log;

import app.worker.ErrorHandler;

/**
 * The app's handlers of errors thrown on worker threads, picked by kind: 2 logs the error and
 * lets the thread go on.
 */
public final class vc0 implements ErrorHandler {
    public final int kind;

    public vc0(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleError(Throwable throwable) {
        if (throwable != null && Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
        }
    }
}
