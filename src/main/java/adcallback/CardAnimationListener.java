package adcallback;

/** Told when a full-screen or banner ad load chain gives up, with the last error text. */
public interface CardAnimationListener {
    void onError(String message);
}
