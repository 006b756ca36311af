package app.media.geo;

/**
 * Reports progress values, an integer error code, or completion of an operation.
 */
public interface ProgressListener {
    void onProgress(int progress);
    void onError(int errorCode);
    void onComplete();
}
