package core;

/** Stand-in for an ads-SDK state holder that can be cleared (as the app's build names it). */
public interface DismissCallback {
    void clearState();
}
