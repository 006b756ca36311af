package app.media4;

/**
 * The closing row of a picker list (row type 19, the "add more" cell). Like PlaceholderItem it adds
 * no state to MediaBase; its type alone tells it apart.
 */
public final class FeedDivider extends MediaBase {
}
