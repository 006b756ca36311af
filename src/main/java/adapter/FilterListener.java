package adapter;

/**
 * The filter panel that the filter strip reports a picked filter to (FilterFragment).
 */
public interface FilterListener {
}
