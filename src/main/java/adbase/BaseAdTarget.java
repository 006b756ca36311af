package adbase;

/** Base of the app's banner ad targets (PlaceholderTarget); it declares nothing of its own. */
public abstract class BaseAdTarget {
}
