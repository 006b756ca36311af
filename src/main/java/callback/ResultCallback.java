package callback;

/** Told when a full-screen ad has loaded (the result is Unit). */
public interface ResultCallback {
    void onResult(Object result);
}
