package app.sync;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.media.geo.ProgressListener;

import mediamodel.ProgressData;

/**
 * Turns the progress of a batch job (move, copy, delete, favourite...) into ProgressData values on
 * its view model's progressState, in the order they happen, on the main thread. The batch jobs
 * report onProgress(total) once, onError(index) after each item and onComplete() at the end; the
 * screens read ProgressData.started as "begin" (show the dialog at 0 / total) and finished as
 * "done" (dismiss it).
 */
public final class ProgressTracker implements ProgressListener {
    public final MutableLiveData progressState;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int totalCount;

    public ProgressTracker(MutableLiveData progressState) {
        this.progressState = progressState;
    }

    @Override
    public void onProgress(int total) {
        this.totalCount = total;
        ProgressData data = new ProgressData(total);
        data.started = true;
        publish(data);
    }

    @Override
    public void onError(int index) {
        ProgressData data = new ProgressData(this.totalCount);
        data.completed = index + 1;
        publish(data);
    }

    @Override
    public void onComplete() {
        ProgressData data = new ProgressData(this.totalCount);
        data.completed = this.totalCount;
        data.finished = true;
        publish(data);
    }

    private void publish(ProgressData data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.progressState.setValue(data);
        } else {
            this.mainHandler.post(() -> this.progressState.setValue(data));
        }
    }
}
