package callback;

/** Told when a full-screen ad opens and when it closes. */
public interface ShowCallback {
    void onOpened();

    void onClosed();
}
