/*
 * Callback that receives a text message or an integer progress value.
 */
package callbacks;

public interface ResultListener {
    void onMessage(String message);

    void onProgress(int progress);
}
