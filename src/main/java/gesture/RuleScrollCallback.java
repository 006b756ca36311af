package gesture;

/**
 * The ruler that a GestureScroller drives: it moves by scrollLen pixels.
 */
public interface RuleScrollCallback {
    void onScroll(int scrollLen);
}
