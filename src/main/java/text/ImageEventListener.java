package text;

/**
 * Holder of the default text-direction rule.
 */
public final class ImageEventListener {
    public static final DirectionHeuristic DEFAULT = new DirectionHeuristic() {
    };
}
