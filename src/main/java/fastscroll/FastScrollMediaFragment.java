package fastscroll;

/**
 * Marker of a media grid page that shows the fast-scroll bar and back-to-top button. BaseMediaFragment's defaults check for it;
 * a page may override those checks instead.
 */
public interface FastScrollMediaFragment {
}
