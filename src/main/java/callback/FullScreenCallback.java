package callback;

/** Show events of an app-open ad: opened, closed, or failed to show (with the error text). */
public interface FullScreenCallback extends ShowCallback {
    void onFailed(String error);
}
