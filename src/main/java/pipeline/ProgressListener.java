/*
 * Single-method callback that receives an integer progress value.
 */
package pipeline;

public interface ProgressListener {
    void onProgress(int progress);
}
