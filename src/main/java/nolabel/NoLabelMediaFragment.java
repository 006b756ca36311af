package nolabel;

/**
 * Marker of a media grid page that hides the date label of the fast-scroll bar. BaseMediaFragment's defaults check for it;
 * a page may override those checks instead.
 */
public interface NoLabelMediaFragment {
}
