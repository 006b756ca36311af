/*
 * Runnable that hands a finished save to the pipeline's result callback, either as a Uri or, when
 * there is no Uri, as a published file. It reads the callback from the processor's FinalResult at
 * run time, so a callback set after the task was created is still used.
 */
package processing;

import android.net.Uri;

import java.io.File;

import app.io.FileOps;

import pipeline.TaskCallback;

public final class DeliverResultTask implements Runnable {
    public final int mode;
    public final FinalProcessor processor;
    public final Uri uri;
    public final File file;

    public DeliverResultTask(FinalProcessor finalProcessor, Uri uri, File file, int mode) {
        this.mode = mode;
        this.processor = finalProcessor;
        this.uri = uri;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        File file = this.file;
        Uri uri = this.uri;
        FinalProcessor finalProcessor = this.processor;
        // Both branches take the same steps, so the mode value does not change the outcome.
        switch (mode) {
            case 0:
                FinalResult finalResult = finalProcessor.pipeline;
                TaskCallback taskCallback = finalResult.resultCallback;
                // With no callback nothing happens, and the file is not published either.
                if (taskCallback != null) {
                    if (uri != null) {
                        taskCallback.onResult(uri);
                        break;
                    } else if (file.exists()) {
                        FileOps.publish(file);
                        taskCallback.onStart();
                        break;
                    }
                }
                break;
            default:
                FinalResult finalResult2 = finalProcessor.pipeline;
                TaskCallback taskCallback2 = finalResult2.resultCallback;
                if (taskCallback2 != null) {
                    if (uri != null) {
                        taskCallback2.onResult(uri);
                        break;
                    } else if (file.exists()) {
                        FileOps.publish(file);
                        taskCallback2.onStart();
                        break;
                    }
                }
                break;
        }
    }
}
