package text;

/**
 * A text-direction rule (the first strong character decides), as androidx.core's
 * TextDirectionHeuristicsCompat keeps it internally.
 */
public interface DirectionHeuristic {
}
