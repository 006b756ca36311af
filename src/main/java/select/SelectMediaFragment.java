package select;

/**
 * Marker of a media grid page that is a picker: always in selection mode, with no detail screen. BaseMediaFragment's defaults check for it;
 * a page may override those checks instead.
 */
public interface SelectMediaFragment {
}
