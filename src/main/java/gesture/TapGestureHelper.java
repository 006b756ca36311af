package gesture;

/**
 * Quick-tap detection for a view, driven by DetailTouchListener (case 3) on every ACTION_UP: a tap
 * that follows the previous one within 300 ms reaches onTap with isQuickTap true (a double tap);
 * any other tap reaches it with isQuickTap false. The listener then sets isQuickTap back to true
 * and records the tap time in lastTapTime.
 */
public abstract class TapGestureHelper {
    /** System time in milliseconds of the last tap; 0 before the first one. */
    public long lastTapTime;

    /** Whether the tap being handled came within 300 ms of the previous one. */
    public boolean isQuickTap;

    /** Called for every tap, with isQuickTap telling a quick follow-up tap from a single one. */
    public abstract void onTap();
}
