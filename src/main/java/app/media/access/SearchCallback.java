package app.media.access;

/**
 * The search button of the photo timeline: attaches the search page as a child page.
 */
public interface SearchCallback {
    void attachChildFragment();
}
