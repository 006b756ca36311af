package app.animation2;

/**
 * Listener of the home bottom navigation; the navigation casts it to PageSelectListener to report
 * page selection and reselection.
 */
public interface NavSelectListener {
}
