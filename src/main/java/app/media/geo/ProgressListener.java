package app.media.geo;

/**
 * Reports a batch job's progress: onProgress(total) once at the start with the item count,
 * onError(index) after each item (the index of the item done) and onComplete() at the end.
 */
public interface ProgressListener {
    void onProgress(int progress);
    void onError(int errorCode);
    void onComplete();
}
