package app.library;

/**
 * A source of one library version string, read by ComponentFactory kind 0.
 */
public interface VersionSource {
}
