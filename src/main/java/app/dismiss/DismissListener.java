package app.dismiss;

/**
 * What a detail page's DismissFrameLayout reports its swipe-to-dismiss gesture to. The one
 * implementation is ViewActionDelegate, and callers cast to it for the calls.
 */
public interface DismissListener {
}
