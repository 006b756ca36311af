package nested;

/**
 * Marker of a media grid page that is nested inside another grid page rather than being a top-level page. BaseMediaFragment's defaults check for it;
 * a page may override those checks instead.
 */
public interface NestedMediaFragment {
}
