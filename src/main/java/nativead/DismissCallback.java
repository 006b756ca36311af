package nativead;

import app.ads3.AdViewWrapper;

/**
 * Listener of a banner placed in a container: the loaded banner (onAttach, then shouldShow decides
 * whether it is placed), its close button tapped, or its load failed.
 */
public interface DismissCallback {
    void onAttach(AdViewWrapper ad);

    boolean shouldShow();

    void onDismiss();

    void onError(String message);
}
