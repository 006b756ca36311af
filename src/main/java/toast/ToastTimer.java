package toast;

/**
 * When the last selection-limit toast was shown, shared by every grid so that at most one such
 * toast appears per half second.
 */
public final class ToastTimer {
    public static long lastShowTime;

    private ToastTimer() {
    }
}
